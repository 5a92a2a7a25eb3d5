/*
 * Single-method function type that takes one Object and returns an Object.
 */
package functions;

/** A function of one argument. */
public interface Callback1 {
    Object invoke(Object argument);
}
