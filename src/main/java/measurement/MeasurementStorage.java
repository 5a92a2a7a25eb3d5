/*
 * Atomic fields hold session state shared across threads, and isSessionExpired compares elapsed
 * time with a fixed timeout.
 */
package measurement;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/** The stored session state: last activity, session id, pending flag and referrer. */
public final class MeasurementStorage {
    public static final long SESSION_TIMEOUT_MILLIS = 30 * 60 * 1000L;
    public final AtomicBoolean sessionPending = new AtomicBoolean();
    public final AtomicLong lastActivity = new AtomicLong();
    public final AtomicLong sessionId = new AtomicLong();
    public final AtomicReference<String> referrer = new AtomicReference<>();

    public boolean isSessionExpired(long now) {
        // The timeout is 30 * 60 * 1000 = 1,800,000 ms; with lastActivity 0, now 1,800,000 is not
        // expired but 1,800,001 is.
        return now - lastActivity.get() > SESSION_TIMEOUT_MILLIS;
    }
}
