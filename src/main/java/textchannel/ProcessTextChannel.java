/*
 * Holds the text-action handler; calls made while it is null go unanswered.
 */
package textchannel;

/** The process-text channel and the handler that answers its calls. */
public final class ProcessTextChannel {
    public processtext.TextActionHandler handler;
}
