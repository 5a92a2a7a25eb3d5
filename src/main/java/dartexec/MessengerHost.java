/*
 * Routes calls by channel name to the handler most recently registered for it, kept in a plain
 * HashMap.
 */
package dartexec;

import java.util.HashMap;

import methodchannel.Call;
import methodchannel.CallHandler;
import methodchannel.CallResult;

/** Keeps the handler registered for each channel name and delivers calls to it. */
public class MessengerHost {
    private final HashMap<String, CallHandler> handlers = new HashMap<>();

    public void setMessageHandler(String channel, CallHandler handler) {
        handlers.put(channel, handler);
    }

    /** Hands call to the handler registered for channel. */
    public void deliver(String channel, Call call, CallResult result) {
        // A channel with no handler gives null here, and the call then throws
        // NullPointerException.
        handlers.get(channel).onMethodCall(call, result);
    }
}
