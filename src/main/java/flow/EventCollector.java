/*
 * Receives emitted values; emit returns COROUTINE_SUSPENDED when it must wait.
 */
package flow;

import coroutines.SuspendContinuation;

/** Receives each value a flow emits. */
public interface EventCollector {
    Object emit(Object value, SuspendContinuation continuation);
}
