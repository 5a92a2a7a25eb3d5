/*
 * Base class that keeps the hub given at construction for its subclasses.
 */
package components;

/** A part of the measurement hub. */
public class ScionComponent {
    public final Object hub;

    public ScionComponent(Object hub) {
        this.hub = hub;
    }
}
