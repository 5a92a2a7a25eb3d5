/*
 * Reads the StoreFile for DataStoreCore.refresh while holding the connection's LockHandle, taken
 * outside the file's own key, which the locked read then takes.
 */
package storeio;

import app.messaging.bridge.ReceiverContinuation;
import app.messaging.bridge.StoreFile;
import continuations.BaseContinuation;
import intrinsics.SuspendMarker;
import sync.LockHandle;

/** Reads the store file while holding its lock. */
public final class StorageConnection {
    public final StoreFile file;
    private final LockHandle lock;

    public StorageConnection(StoreFile file, LockHandle lock) {
        this.file = file;
        this.lock = lock;
    }

    /** The value in the file, read under the lock. */
    public Object read(BaseContinuation c) {
        ReceiverContinuation frame =
            c instanceof ReceiverContinuation && ((ReceiverContinuation) c).label < 0 ? (ReceiverContinuation) c : new ReceiverContinuation(this, c);
        frame.label &= Integer.MAX_VALUE;
        Object result = frame.value;
        if (frame.label == 0) {
            frame.connection = this;
            frame.lock = lock;
            frame.label = 1;
            // Returning COROUTINE_SUSPENDED here leaves the frame at step 1, so resuming goes
            // straight to the file read.
            if (lock.lock(frame) == SuspendMarker.COROUTINE_SUSPENDED) {
                return SuspendMarker.COROUTINE_SUSPENDED;
            }
        }
        if (frame.label == 1) {
            frame.label = 2;
            try {
                result = frame.connection.file.read(Boolean.TRUE, frame);
            } catch (RuntimeException e) {
                frame.lock.unlock();
                throw e;
            }
            // If the file read suspends, the lock stays held until the frame resumes at step 2 and
            // unlocks below.
            if (result == SuspendMarker.COROUTINE_SUSPENDED) {
                return result;
            }
        }
        frame.lock.unlock();
        return result;
    }
}
