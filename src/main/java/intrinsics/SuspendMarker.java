/*
 * Sentinel that a resumable step returns to signal it is waiting, not finished.
 */
package intrinsics;

/** Returned by a suspend function that waits instead of returning its result. */
public enum SuspendMarker {
    COROUTINE_SUSPENDED
}
