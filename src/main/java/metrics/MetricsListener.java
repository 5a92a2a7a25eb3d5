/*
 * Callback that records durations and events measured from a start time.
 */
package metrics;

/** Records how long an operation took. */
public interface MetricsListener {
    void recordDuration(int form, long start);

    void recordEvent(long start, String value, int form);
}
