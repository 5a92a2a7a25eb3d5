/*
 * Immutable wrapper for a callback result, whether a success value or a failure Throwable.
 */
package core;

/** A result handed to a callback; a failed one carries the Throwable as its value. */
public final class Outcome {
    public final Object value;

    public Outcome(Object value) {
        this.value = value;
    }
}
