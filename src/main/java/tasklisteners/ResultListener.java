/*
 * Completion callback with no result; the bridge replies success(null) on it.
 */
package tasklisteners;

/** Told when a task is done. */
public interface ResultListener {
    void onDone();
}
