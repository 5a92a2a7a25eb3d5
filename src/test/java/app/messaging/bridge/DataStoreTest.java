/*
 * Drives DataStoreCore over a text file in a temporary folder, covering reads, ordered updates,
 * persistence across reopened stores, a failed write, and callers parked on the file's lock and
 * resumed later. Each Caller is a continuation that records the value it is resumed with; calls
 * that finish at once return their value directly instead.
 */
package app.messaging.bridge;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import intrinsics.SuspendMarker;

public class DataStoreTest {
    /** Keeps text; writing "fail" fails. */
    private static final StreamSerializer TEXT = new StreamSerializer() {
        @Override
        public Object createEmpty() {
            return "";
        }

        @Override
        public Object readFrom(FileInputStream input) {
            try {
                return new String(input.readAllBytes(), UTF_8);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        @Override
        public void writeTo(Object value, StoreOutputStream output) throws IOException {
            if (value.equals("fail")) {
                throw new IOException("disk full");
            }
            output.write(((String) value).getBytes(UTF_8));
        }
    };

    /** The caller's continuation: keeps what it is resumed with. */
    private static final class Caller extends continuations.BaseContinuation {
        Object result;

        Caller() {
            super(null);
        }

        @Override
        public Object invokeSuspend(Object value) {
            return result = value;
        }
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StoreFile storeFile() {
        return new StoreFile(new File(folder.getRoot(), "store"), TEXT);
    }

    private static DataStoreCore open(StoreFile storeFile) {
        // Each open builds a fresh connection and MutexLock over the same file, so a new store
        // that reads the old value proves the value reached disk.
        return new DataStoreCore(new storeio.StorageConnection(storeFile, new sync.MutexLock()));
    }

    @Test
    public void updatesAreWrittenInOrderAndReadBack() {
        DataStoreCore store = open(storeFile());
        assertEquals("", store.currentValue(new Caller()));
        assertEquals("a", DataStoreCore.update(store, value -> value + "a", new Caller()));
        assertEquals("ab", DataStoreCore.update(store, value -> value + "b", new Caller()));
        assertEquals("ab", store.currentValue(new Caller()));
        assertEquals("ab", open(storeFile()).currentValue(new Caller()));
    }

    @Test
    public void failedWriteLeavesTheOldFile() {
        DataStoreCore store = open(storeFile());
        DataStoreCore.update(store, value -> "old", new Caller());
        // The serializer's IOException comes out as UncheckedIOException. Afterwards the folder
        // holds only the store file, so no partly written file is left, and the old contents
        // survive.
        assertThrows(UncheckedIOException.class, () -> DataStoreCore.update(store, value -> "fail", new Caller()));
        assertEquals(1, folder.getRoot().list().length);
        assertEquals("old", open(storeFile()).currentValue(new Caller()));
        // The same store still works after the failure and builds on old.
        assertEquals("old!", DataStoreCore.update(store, value -> value + "!", new Caller()));
    }

    @Test
    public void waitingCallsResumeThroughTheirContinuations() {
        StoreFile storeFile = storeFile();
        DataStoreCore store = open(storeFile);
        // The key is free, so it is taken at once and the null waiter is never used; the store's
        // own calls then park.
        storeFile.key.lock(null);
        Caller read = new Caller();
        assertSame(SuspendMarker.COROUTINE_SUSPENDED, store.currentValue(read));
        storeFile.key.unlock();
        assertEquals("", read.result);
        storeFile.key.lock(null);
        Caller first = new Caller();
        Caller second = new Caller();
        // Both updates park in call order. A single unlock later completes both, so each finished
        // update must pass the key on, and y is applied on top of x.
        assertSame(SuspendMarker.COROUTINE_SUSPENDED, DataStoreCore.update(store, value -> value + "x", first));
        assertSame(SuspendMarker.COROUTINE_SUSPENDED, DataStoreCore.update(store, value -> value + "y", second));
        assertNull(first.result);
        storeFile.key.unlock();
        assertEquals("x", first.result);
        assertEquals("xy", second.result);
        assertEquals("xy", open(storeFile()).currentValue(new Caller()));
    }
}
