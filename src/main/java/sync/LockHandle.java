/*
 * Suspend-style locking: lock either succeeds at once or parks the caller's continuation until
 * unlock resumes it.
 */
package sync;

import coroutines.SuspendContinuation;

/** A lock that suspend functions wait on. */
public interface LockHandle {
    /** UnitValue when taken at once, else COROUTINE_SUSPENDED and waiter resumes when it passes. */
    Object lock(SuspendContinuation waiter);

    void unlock();
}
