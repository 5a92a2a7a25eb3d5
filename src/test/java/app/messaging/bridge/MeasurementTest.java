/*
 * Drives session handling and event logging of a MeasurementHub built from in-memory storage, a
 * logger and flags. Session calls go through a PluginHandler over the hub's session manager and
 * run on a worker thread, because the last resume check shows that a call on the test thread
 * throws IllegalStateException. Tests then read the stored session fields and the events queued in
 * EventLogger.
 */
package app.messaging.bridge;

import static org.junit.Assert.*;

import android.os.Bundle;
import android.os.SystemClock;

import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import measurement.*;

@RunWith(RobolectricTestRunner.class)
public class MeasurementTest {
    private final MeasurementStorage storage = new MeasurementStorage();
    private final EventLogger events = new EventLogger();
    private final MeasurementFlags flags = new MeasurementFlags();
    private final MeasurementHub hub =
        new MeasurementHub(storage, new MeasurementLog(), events, new timekeeping.TimeSource(), flags);
    private final PluginHandler sessions = new PluginHandler(hub.sessionManager(), 0);

    /** Runs work on a worker thread and rethrows what it threw. */
    private static void onWorker(Runnable work) throws Exception {
        // A new single-thread executor is made per call; get waits for the work and wraps anything
        // it threw in ExecutionException.
        Executors.newSingleThreadExecutor().submit(work).get();
    }

    @Test
    public void expiredResumeStartsASession() throws Exception {
        storage.referrer.set("ref");
        // Resume at 12,345,678 ms: the session id is that time in seconds, 12,345, the activity
        // time is stored in ms, and the set referrer adds a third event carrying it.
        onWorker(() -> sessions.onSessionResume(12345678L, 7L));
        assertEquals(List.of(12345L, 12345678L, false), List.of(storage.sessionId.get(), storage.lastActivity.get(), storage.sessionPending.get()));
        assertEquals(List.of("auto", "_sid", 12345L, 12345678L), List.of(events.pending.get(0)));
        assertEquals(List.of("_s", 12345L, 7L), List.of(events.pending.get(1)[1], ((Bundle) events.pending.get(1)[2]).getLong("_sid"), events.pending.get(1)[4]));
        assertEquals(List.of("_ssr", "ref"), List.of(events.pending.get(2)[1], ((Bundle) events.pending.get(2)[2]).getString("_ffr")));
    }

    @Test
    public void resumeStartsOnlyExpiredOrPendingSessions() throws Exception {
        onWorker(() -> sessions.onSessionResume(60_000_000L, 0L));
        // A gap of exactly SESSION_TIMEOUT_MILLIS is not an expiry, so no events are added and the
        // count stays at the first session's two.
        onWorker(() -> sessions.onSessionResume(60_000_000L + MeasurementStorage.SESSION_TIMEOUT_MILLIS, 0L));
        assertEquals(2, events.pending.size());
        hub.enabled = false;
        // While disabled, no events are logged, the session id drops to 0 and a start is marked
        // pending, so the next enabled resume starts a session after only 1,000 ms.
        onWorker(() -> sessions.onSessionResume(99_000_000L, 0L));
        assertEquals(List.of(2, true, 0L), List.of(events.pending.size(), storage.sessionPending.get(), storage.sessionId.get()));
        hub.enabled = true;
        onWorker(() -> sessions.onSessionResume(99_001_000L, 0L));
        assertEquals(99_001L, storage.sessionId.get());
        assertThrows(IllegalStateException.class, () -> sessions.onSessionResume(99_002_000L, 0L));
    }

    @Test
    public void foregroundStartsAnExpiredSession() throws Exception {
        onWorker(sessions::onAppForegrounded);
        assertEquals(0L, events.pending.get(1)[4]);
        flags.enabled.add(MeasurementFlags.useElapsedRealtime);
        // Clearing the last activity makes the next foreground start a session again, this time
        // with the elapsed-realtime flag on.
        storage.lastActivity.set(0);
        onWorker(sessions::onAppForegrounded);
        // Robolectric's clock does not advance by itself here, so the logged value equals a later
        // elapsedRealtime read.
        assertEquals(SystemClock.elapsedRealtime(), events.pending.get(3)[4]);
        assertEquals("Detected application was in foreground", ShadowLog.getLogsForTag("Measurement.debug").get(0).msg);
    }

    @Test
    public void eventsGoToTheSinkOfTheirLevel() {
        PluginHandler dispatcher = new PluginHandler(new LogDispatcher(hub), 0);
        // Levels 2 and 5 pick the silent sink when the first flag is set, even with the second set
        // too; level 9, which is not mapped, falls back to info.
        Object[][] cases = {{1, false, false, "trace"}, {2, true, true, "error.silent"}, {2, false, false, "error"},
            {2, false, true, "error.important"}, {3, false, false, "info"}, {4, false, false, "debug"},
            {5, true, true, "warn.silent"}, {5, false, false, "warn"}, {5, false, true, "warn.important"}, {9, false, false, "info"}};
        for (Object[] c : cases) {
            ShadowLog.clear();
            dispatcher.dispatchEvent((Integer) c[0], "m", List.of(), (Boolean) c[1], (Boolean) c[2]);
            assertEquals("Measurement." + c[3], ShadowLog.getLogs().get(0).tag);
        }
        // Up to three arguments are appended after a colon, comma-separated; with four, the
        // message is logged alone.
        String[] written = {"m", "m: a", "m: a, b", "m: a, b, c", "m"};
        for (int size = 0; size < written.length; size++) {
            ShadowLog.clear();
            dispatcher.dispatchEvent(3, "m", List.of("a", "b", "c", "d").subList(0, size), false, false);
            assertEquals(written[size], ShadowLog.getLogs().get(0).msg);
        }
    }
}
