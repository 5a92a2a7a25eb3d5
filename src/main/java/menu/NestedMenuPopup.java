/*
 * Holds the handler for delayed work and the ordered list that DeferredAction trims when later
 * menus close.
 */
package menu;

import android.os.Handler;

import java.util.ArrayList;

/** A popup of nested menus: those showing, first to last, and the handler for its delayed work. */
public final class NestedMenuPopup {
    public final Handler handler;
    public final ArrayList showingMenus = new ArrayList();

    public NestedMenuPopup(Handler handler) {
        this.handler = handler;
    }
}
