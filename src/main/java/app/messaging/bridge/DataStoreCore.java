/*
 * Keeps one value backed by a file and served from a cached StoreState. Reads go through
 * readState, which returns the cache or calls refresh to load the file through the connection
 * under key. update queues a transform with a PendingResult and makes sure a state exists;
 * applyUpdates then drains the queue under key, writing each result and completing its
 * PendingResult. Each method is a resumable step machine: it returns COROUTINE_SUSPENDED when a
 * lock or read must wait, and its frame's label records the step to continue at.
 */
package app.messaging.bridge;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import channels.PendingResult;
import continuations.BaseContinuation;
import coroutines.SuspendContinuation;
import intrinsics.SuspendMarker;

/** A value kept in one file: reads come from the cached state, updates are written in order. */
public final class DataStoreCore {
    public final sync.MutexLock key = new sync.MutexLock();
    public final storeio.StorageConnection connection;
    public StoreState state;
    private final Queue<Object[]> updates = new ConcurrentLinkedQueue<>();

    public DataStoreCore(storeio.StorageConnection connection) {
        this.connection = connection;
    }

    /** The current value. */
    public Object currentValue(BaseContinuation c) {
        // A frame of this kind whose label has its sign bit set is taken as the one being resumed;
        // any other c becomes the parent of a fresh frame. Clearing that bit leaves label as the
        // step number.
        HandleContinuation frame =
            c instanceof HandleContinuation && ((HandleContinuation) c).label < 0 ? (HandleContinuation) c : new HandleContinuation(this, c);
        frame.label &= Integer.MAX_VALUE;
        Object result = frame.value;
        if (frame.label == 0) {
            frame.store = this;
            frame.label = 1;
            result = readState(this, false, frame);
            if (result == SuspendMarker.COROUTINE_SUSPENDED) {
                return result;
            }
        }
        return ((StoreState) result).value;
    }

    /** The cached state, refreshed from the file when there is none or when requireLock. */
    public static Object readState(DataStoreCore store, boolean requireLock, SuspendContinuation c) {
        ToggleContinuation frame =
            c instanceof ToggleContinuation && ((ToggleContinuation) c).label < 0 ? (ToggleContinuation) c : new ToggleContinuation(store, c);
        frame.label &= Integer.MAX_VALUE;
        // Step 1 means refresh already ran and the frame came back with its state in value, so
        // that is returned as it is.
        if (frame.label == 1) {
            return frame.value;
        }
        // A cached state is returned without locking; only a missing cache or requireLock leads to
        // a file read.
        if (store.state != null && !requireLock) {
            return store.state;
        }
        frame.store = store;
        frame.requireLock = requireLock;
        frame.label = 1;
        return refresh(store, frame);
    }

    /** Under key, reads the file through the connection into a new state. */
    public static Object refresh(DataStoreCore store, BaseContinuation c) {
        RefreshContinuation frame =
            c instanceof RefreshContinuation && ((RefreshContinuation) c).label < 0 ? (RefreshContinuation) c : new RefreshContinuation(store, c);
        frame.label &= Integer.MAX_VALUE;
        Object result = frame.value;
        if (frame.label == 0) {
            frame.store = store;
            frame.key = store.key;
            frame.label = 1;
            // Holding key keeps a refresh from interleaving with applyUpdates, which takes the
            // same lock.
            if (store.key.lock(frame) == SuspendMarker.COROUTINE_SUSPENDED) {
                return SuspendMarker.COROUTINE_SUSPENDED;
            }
        }
        if (frame.label == 1) {
            frame.label = 2;
            try {
                result = frame.store.connection.read(frame);
            } catch (RuntimeException e) {
                frame.key.unlock();
                throw e;
            }
            if (result == SuspendMarker.COROUTINE_SUSPENDED) {
                return result;
            }
        }
        StoreState old = frame.store.state;
        // Each refresh raises the version: no state gives 1, and a state at version 3 becomes 4.
        StoreState fresh = new StoreState(result, old == null ? 1 : old.version + 1);
        frame.store.state = fresh;
        frame.key.unlock();
        return fresh;
    }

    /** Queues transform, a Callback1 on the current value, and returns the value it wrote. */
    public static Object update(DataStoreCore store, functions.Callback1 transform, BaseContinuation c) {
        ResolveContinuation frame =
            c instanceof ResolveContinuation && ((ResolveContinuation) c).label < 0 ? (ResolveContinuation) c : new ResolveContinuation(store, c);
        frame.label &= Integer.MAX_VALUE;
        Object result = frame.value;
        if (frame.label == 0) {
            frame.store = store;
            frame.pending = new PendingResult();
            // The transform is queued before anything can suspend, so drains handle updates in
            // arrival order; another call's drain may already apply this one, leaving this call
            // only to wait on pending.
            store.updates.add(new Object[] {transform, frame.pending});
            frame.label = 1;
            // readState ensures state is non-null, which applyUpdates needs for its value and
            // version.
            result = readState(store, false, frame);
            if (result == SuspendMarker.COROUTINE_SUSPENDED) {
                return result;
            }
        }
        if (frame.label == 1) {
            frame.state = result;
            frame.label = 2;
            if (applyUpdates(frame.store, frame) == SuspendMarker.COROUTINE_SUSPENDED) {
                return SuspendMarker.COROUTINE_SUSPENDED;
            }
        }
        if (frame.label == 2) {
            frame.label = 3;
            // await returns the written value at once if the drain already completed it; otherwise
            // it suspends until complete runs.
            result = frame.pending.await(frame);
        }
        return result;
    }

    /** Under key, applies each queued transform in order, writes it and completes its result. */
    public static Object applyUpdates(DataStoreCore store, BaseContinuation c) {
        StateContinuation frame =
            c instanceof StateContinuation && ((StateContinuation) c).label < 0 ? (StateContinuation) c : new StateContinuation(store, c);
        frame.label &= Integer.MAX_VALUE;
        Object written = frame.value;
        if (frame.label == 0) {
            frame.store = store;
            frame.key = store.key;
            frame.label = 1;
            if (store.key.lock(frame) == SuspendMarker.COROUTINE_SUSPENDED) {
                return SuspendMarker.COROUTINE_SUSPENDED;
            }
        }
        DataStoreCore current = frame.store;
        while (true) {
            // Step 2 means a write just finished: the head of the queue is the update written, so
            // it is removed, the state takes the written value at the next version, and its waiter
            // is completed.
            if (frame.label == 2) {
                Object[] done = current.updates.poll();
                current.state = new StoreState(written, current.state.version + 1);
                ((PendingResult) done[1]).complete(written);
            }
            // peek keeps the update queued until its write succeeds, so a drain resumed after the
            // write still finds it at the head.
            Object[] update = current.updates.peek();
            if (update == null) {
                frame.key.unlock();
                return core.UnitValue.INSTANCE;
            }
            frame.label = 2;
            try {
                // Each transform sees the latest state, so with a value of 1 and two transforms
                // that add one, 2 and then 3 are written.
                written = current.connection.file.write(((functions.Callback1) update[0]).invoke(current.state.value), frame);
            } catch (RuntimeException e) {
                // A failing transform or write drops its update and releases key before
                // rethrowing.
                current.updates.poll();
                frame.key.unlock();
                throw e;
            }
            if (written == SuspendMarker.COROUTINE_SUSPENDED) {
                return written;
            }
        }
    }
}
