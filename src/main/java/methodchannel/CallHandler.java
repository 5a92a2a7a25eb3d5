/*
 * Callback that answers each incoming method call through its result object.
 */
package methodchannel;

/** Answers the method calls that arrive on a channel. */
public interface CallHandler {
    void onMethodCall(Call call, CallResult result);
}
