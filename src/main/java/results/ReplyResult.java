/*
 * Concrete reply channel for a CallResult: a success value, an error with code and details, or not
 * implemented.
 */
package results;

/** Answers one method call: with a value, an error, or as not implemented. */
public interface ReplyResult extends methodchannel.CallResult {
    void success(Object result);

    void error(String code, String message, Object details);

    void notImplemented();
}
