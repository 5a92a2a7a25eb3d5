/*
 * Binds a channel name to a messenger; setHandler registers the handler under that name, replacing
 * any earlier one.
 */
package methodchannel;

import dartexec.MessengerHost;

/** A named method channel on a messenger. */
public final class Channel {
    private final MessengerHost messenger;
    private final String name;

    public Channel(MessengerHost messenger, String name, Codec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setHandler(CallHandler handler) {
        messenger.setMessageHandler(name, handler);
    }
}
