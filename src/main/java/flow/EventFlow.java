/*
 * A source that pushes its values into a given collector as a resumable call.
 */
package flow;

import coroutines.SuspendContinuation;

/** A flow that emits its values to a collector. */
public interface EventFlow {
    Object emitEvent(EventCollector collector, SuspendContinuation continuation);
}
