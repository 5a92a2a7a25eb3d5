/*
 * Callback for a credentials operation's result or for a failed clear.
 */
package outcomes;

/** Told how a credentials operation ended. */
public interface OutcomeCallback {
    void onResult(Object result);

    void onClearFailed(Object info);
}
