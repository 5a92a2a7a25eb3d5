/*
 * Immutable snapshot; refresh starts the version at 1, and each later refresh or applied update
 * adds one.
 */
package app.messaging.bridge;

/** The stored value as last read or written, and how many times it has changed. */
public final class StoreState {
    public final Object value;
    public final int version;

    public StoreState(Object value, int version) {
        this.value = value;
        this.version = version;
    }
}
