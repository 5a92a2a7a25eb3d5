/*
 * Reports an error by wrapping it in an Outcome and invoking the callback with it.
 */
package callbacks;

/** Hands results to Dart callbacks. */
public final class ResultHelper {
    public static void fail(functions.Callback1 callback, pluginutil.PluginError error) {
        callback.invoke(new core.Outcome(error));
    }
}
