/*
 * Measurement component tied to a MeasurementHub through its base class.
 */
package measurement;

/** Sends the log lines of other parts to the hub's log. */
public final class LogDispatcher extends components.ScionComponent {
    public LogDispatcher(MeasurementHub hub) {
        super(hub);
    }
}
