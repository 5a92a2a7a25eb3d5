/*
 * Emits every value straight to the downstream collector and returns its result unchanged,
 * including COROUTINE_SUSPENDED, so a waiting downstream suspends the caller too.
 */
package app.messaging.bridge;

import coroutines.SuspendContinuation;
import flow.EventCollector;

/** Passes the values it collects on to another collector; kind 0 is the only kind. */
public final class ForwardingCollector implements EventCollector {
    private final EventCollector downstream;

    public ForwardingCollector(EventCollector downstream, int kind) {
        this.downstream = downstream;
    }

    @Override
    public Object emit(Object value, SuspendContinuation continuation) {
        return downstream.emit(value, continuation);
    }
}
