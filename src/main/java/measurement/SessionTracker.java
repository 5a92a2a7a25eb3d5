/*
 * Session helper tied to its hub, with guard checks for thread and initialization.
 */
package measurement;

import android.os.Looper;

/** Starts and resets the measurement sessions of a hub. */
public final class SessionTracker extends components.ScionComponent {
    public SessionTracker(MeasurementHub hub) {
        super(hub);
    }

    public void checkOnWorkerThread() {
        // A thread without a looper gets null here and passes the check.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public void checkInitialized() {
        if (hub == null) {
            throw new IllegalStateException("Not initialized");
        }
    }

    /**
     * hub must be a MeasurementHub, or the cast throws.
     */
    public void resetSession() {
        ((MeasurementHub) hub).storage.sessionId.set(0);
    }
}
