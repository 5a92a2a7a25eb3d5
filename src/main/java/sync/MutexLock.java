/*
 * Implements LockHandle with a first-in, first-out queue of parked continuations, guarded by this
 * object's monitor.
 */
package sync;

import java.util.ArrayDeque;

import coroutines.SuspendContinuation;
import intrinsics.SuspendMarker;

/** A lock that passes to its waiters first come first served. */
public final class MutexLock implements LockHandle {
    private final ArrayDeque<SuspendContinuation> waiters = new ArrayDeque<>();
    private boolean locked;

    @Override
    public synchronized Object lock(SuspendContinuation waiter) {
        if (!locked) {
            locked = true;
            return core.UnitValue.INSTANCE;
        }
        waiters.add(waiter);
        return SuspendMarker.COROUTINE_SUSPENDED;
    }

    @Override
    public void unlock() {
        SuspendContinuation next;
        synchronized (this) {
            next = waiters.poll();
            // The lock passes straight to the polled waiter, so locked stays true and no newcomer
            // can take it first.
            locked = next != null;
        }
        if (next != null) {
            // The waiter is resumed outside the monitor, so its code never runs while the monitor
            // is held.
            next.resumeWith(core.UnitValue.INSTANCE);
        }
    }
}
