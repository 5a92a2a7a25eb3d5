/*
 * Checked exception with a message, signalling that clearing credentials failed.
 */
package credentials;

/** Clearing the stored credentials failed. */
public class ClearCredentialsError extends Exception {
    public ClearCredentialsError(String message) {
        super(message);
    }
}
