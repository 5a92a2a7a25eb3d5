/*
 * Bundles storage, log, event logger, clock and flags for the measurement parts, along with a
 * session tracker and an enabled switch; the static checks throw IllegalStateException for a
 * missing part.
 */
package measurement;

/** Holds the parts of measurement and checks that each exists before use. */
public final class MeasurementHub {
    public final MeasurementStorage storage;
    public final MeasurementLog log;
    public final EventLogger events;
    public final timekeeping.TimeSource clock;
    public final MeasurementFlags config;
    public boolean enabled = true;
    /**
     * Built in the field initializer with this, so the tracker's hub is set before the constructor
     * body runs and is never null.
     */
    private final SessionTracker sessions = new SessionTracker(this);

    public MeasurementHub(
        MeasurementStorage storage, MeasurementLog log, EventLogger events,
        timekeeping.TimeSource clock, MeasurementFlags config) {
        this.storage = storage;
        this.log = log;
        this.events = events;
        this.clock = clock;
        this.config = config;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public SessionTracker sessionManager() {
        return sessions;
    }

    public static void checkStorage(MeasurementStorage storage) {
        checkComponent(storage);
    }

    public static void checkLog(MeasurementLog log) {
        checkComponent(log);
    }

    /**
     * checkStorage and checkLog only add typed entry points to this null test.
     */
    public static void checkComponent(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
