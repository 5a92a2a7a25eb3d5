/*
 * Keeps results as plain arrays, successes as [success, form, elapsed] and failures as [failure,
 * form, elapsed, error, detail, value], so readers index by position, for example the value at
 * index 5.
 */
package timing;

import java.util.ArrayList;
import java.util.List;

/** Keeps each success and failure with its form and elapsed time. */
public final class OperationTracker {
    public final List<Object[]> records = new ArrayList<>();

    public void recordSuccess(int form, long elapsed) {
        records.add(new Object[] {"success", form, elapsed});
    }

    public void recordFailure(int form, long elapsed, Object error, Object detail, String value) {
        records.add(new Object[] {"failure", form, elapsed, error, detail, value});
    }
}
