/*
 * Maps each who key to its active fragment; looking up an unknown who returns null.
 */
package fragments;

import android.app.Fragment;
import java.util.HashMap;

/** The active fragments, by their who. */
public final class FragmentStore {
    public final HashMap<String, Fragment> active = new HashMap<>();

    public Fragment findActiveFragment(String who) {
        return active.get(who);
    }
}
