/*
 * Nested-menu callbacks keyed by the menu: hover changes schedule removal, and item selection is
 * reported.
 */
package menuwidget;

import android.view.MenuItem;

/** Told when the pointer enters or leaves an item of a nested menu. */
public interface ItemHoverListener {
    void scheduleRemoval(menu.MenuModel key, menu.MenuModelItem item);

    void onOptionsItemSelected(menu.MenuModel key, MenuItem menuItem);
}
