/*
 * Supplier-style interface whose get returns the object this listener serves.
 */
package handlers;

/** Hands out the object it serves. */
public interface EventListener {
    Object get();
}
