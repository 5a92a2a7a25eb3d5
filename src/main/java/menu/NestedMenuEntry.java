/*
 * Immutable wrapper that ties one showing level of a nested popup to its menu.
 */
package menu;

/** One showing menu of a nested popup. */
public final class NestedMenuEntry {
    public final MenuModel menu;

    public NestedMenuEntry(MenuModel menu) {
        this.menu = menu;
    }
}
