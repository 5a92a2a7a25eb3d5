/*
 * A one-slot handoff between one completer and one waiting continuation, guarded by the object's
 * monitor.
 */
package channels;

import coroutines.SuspendContinuation;
import intrinsics.SuspendMarker;

/** A result that is completed once and awaited by one waiter. */
public final class PendingResult {
    private boolean done;
    private Object value;
    private SuspendContinuation waiter;

    public void complete(Object result) {
        SuspendContinuation resumed;
        synchronized (this) {
            value = result;
            done = true;
            resumed = waiter;
            waiter = null;
        }
        // The waiter is resumed outside the monitor, so its continuation never runs while this
        // lock is held.
        if (resumed != null) {
            resumed.resumeWith(result);
        }
    }

    /** The result when complete, else COROUTINE_SUSPENDED and waiter is resumed with it later. */
    public synchronized Object await(SuspendContinuation waiter) {
        // Checking done and storing the waiter under the same monitor as complete means no
        // completion can fall between the two.
        if (done) {
            return value;
        }
        this.waiter = waiter;
        return SuspendMarker.COROUTINE_SUSPENDED;
    }
}
