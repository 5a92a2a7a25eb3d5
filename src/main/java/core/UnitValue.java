/*
 * Single-constant enum used as the result of suspend steps that have nothing to return.
 */
package core;

/** The single value of a call that returns nothing. */
public enum UnitValue {
    INSTANCE
}
