/*
 * Checked exception that carries a string code beside its message for the calling side.
 */
package pluginutil;

/** An error handed back to the Dart side with its code and message. */
public final class PluginError extends Exception {
    public final String code;

    public PluginError(String code, String message) {
        super(message);
        this.code = code;
    }
}
