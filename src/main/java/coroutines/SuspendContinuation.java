/*
 * Callback interface resumed with a suspended call's result when it finishes.
 */
package coroutines;

/** Receives the result of a suspended call when it resumes. */
public interface SuspendContinuation {
    void resumeWith(Object result);
}
