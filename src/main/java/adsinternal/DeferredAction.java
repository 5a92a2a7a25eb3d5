/*
 * A Runnable that, for kind 5, reaches the owner's NestedMenuPopup and cuts its showing list at
 * next; any other kind does nothing when run.
 */
package adsinternal;

import java.util.ArrayList;

import menu.NestedMenuEntry;

/** Work posted for later; kind 5 closes the menus shown after the hovered one. */
public final class DeferredAction implements Runnable {
    private final Object owner;
    private final NestedMenuEntry next;
    private final int kind;

    public DeferredAction(Object owner, NestedMenuEntry next, menu.MenuModelItem item, menu.MenuModel menu, int kind, boolean immediate) {
        this.owner = owner;
        this.next = next;
        this.kind = kind;
    }

    /** next and every menu shown after it leave the owner's popup. */
    @Override
    public void run() {
        if (kind == 5 && next != null) {
            ArrayList showing = ((menu.NestedMenuPopup) ((handlers.EventListener) owner).get()).showingMenus;
            int from = showing.indexOf(next);
            if (from >= 0) {
                // Clears from next to the end: with A, B and C showing and next B, only A remains.
                showing.subList(from, showing.size()).clear();
            }
        }
    }
}
