/*
 * Appends each user property or event to one list as an Object array, keeping call order.
 */
package measurement;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** Keeps user properties and events, in order, for upload. */
public final class EventLogger {
    public final List<Object[]> pending = new ArrayList<>();

    public void setUserProperty(long time, Object value, String origin, String name) {
        // Property rows hold origin, name, value and time; event rows also add elapsed after time.
        pending.add(new Object[] {origin, name, value, time});
    }

    public void logEvent(long time, long elapsed, Bundle params, String origin, String name) {
        pending.add(new Object[] {origin, name, params, time, elapsed});
    }
}
