/*
 * Pairs an operation with its own tracker, created once per instance.
 */
package timing;

/** An operation whose timings go to its tracker. */
public final class TimedOperation {
    public final OperationTracker tracker = new OperationTracker();
}
