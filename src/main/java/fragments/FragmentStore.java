package fragments;

import java.util.HashMap;

/** The active fragments, by their who. */
public final class FragmentStore {
    public final HashMap<String, Object> active = new HashMap<>();

    public Object findActiveFragment(String who) {
        return active.get(who);
    }
}
