/*
 * A flag is enabled by adding it to a concurrent set, and isFlagEnabled is a plain membership test
 * on that set.
 */
package measurement;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Measurement feature flags; each is off until added to enabled. */
public final class MeasurementFlags {
    public static final String useElapsedRealtime = "useElapsedRealtime";
    public final Set<Object> enabled = ConcurrentHashMap.newKeySet();

    public boolean isFlagEnabled(String appId, Object flag) {
        return enabled.contains(flag);
    }
}
