/*
 * Loads and saves the stored value through a StreamSerializer. read returns the serializer's empty
 * value when the file is missing and parses it otherwise; write serializes into a scratch file
 * beside it and renames that over the original. Both are resumable steps that may suspend on key,
 * and once key is taken it is released in finally whether they return or throw.
 */
package app.messaging.bridge;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import continuations.BaseContinuation;
import intrinsics.SuspendMarker;

/** The file that holds the stored value; key keeps reads that ask for it and writes apart. */
public final class StoreFile {
    public final sync.MutexLock key = new sync.MutexLock();
    private final File file;
    private final StreamSerializer serializer;

    public StoreFile(File file, StreamSerializer serializer) {
        this.file = file;
        this.serializer = serializer;
    }

    /** Reads the value, createEmpty when there is no file; waits for key first when locked. */
    public Object read(Boolean locked, BaseContinuation c) {
        CheckContinuation frame =
            c instanceof CheckContinuation && ((CheckContinuation) c).label < 0 ? (CheckContinuation) c : new CheckContinuation(this, c);
        frame.label &= Integer.MAX_VALUE;
        if (frame.label == 0) {
            frame.locked = locked;
            frame.key = key;
            frame.label = 1;
            // Only a locked read waits for key; an unlocked one goes straight to the file.
            if (frame.locked && key.lock(frame) == SuspendMarker.COROUTINE_SUSPENDED) {
                return SuspendMarker.COROUTINE_SUSPENDED;
            }
        }
        try {
            // A missing file is not an error: the serializer's createEmpty result is returned
            // instead.
            if (!file.exists()) {
                return serializer.createEmpty();
            }
            try (FileInputStream input = new FileInputStream(file)) {
                return serializer.readFrom(input);
            }
        } catch (IOException e) {
            // IO failures leave as UncheckedIOException, which the RuntimeException handlers in
            // StorageConnection.read and DataStoreCore catch to release their locks.
            throw new UncheckedIOException(e);
        } finally {
            if (frame.locked) {
                frame.key.unlock();
            }
        }
    }

    /** Waits for key, writes subject to a scratch file and renames it over the file; returns subject. */
    public Object write(Object subject, BaseContinuation c) {
        LookupContinuation frame =
            c instanceof LookupContinuation && ((LookupContinuation) c).label < 0 ? (LookupContinuation) c : new LookupContinuation(this, c);
        frame.label &= Integer.MAX_VALUE;
        if (frame.label == 0) {
            frame.subject = subject;
            frame.key = key;
            frame.label = 1;
            if (key.lock(frame) == SuspendMarker.COROUTINE_SUSPENDED) {
                return SuspendMarker.COROUTINE_SUSPENDED;
            }
        }
        // The scratch path is the file's path plus .tmp, so store.pb becomes store.pb.tmp.
        File scratch = new File(file.getPath() + ".tmp");
        try {
            // The stream is closed before the rename, so the full value has been written under the
            // scratch name first.
            try (StoreOutputStream output = new StoreOutputStream(scratch)) {
                serializer.writeTo(frame.subject, output);
            }
            // renameTo reports failure by returning false, so that is turned into an IOException
            // and the scratch file is deleted below.
            if (!scratch.renameTo(file)) {
                throw new IOException("Unable to rename " + scratch + " to " + file);
            }
            // The subject itself is returned; applyUpdates stores it as the new state.
            return frame.subject;
        } catch (IOException e) {
            scratch.delete();
            throw new UncheckedIOException(e);
        } finally {
            frame.key.unlock();
        }
    }
}
