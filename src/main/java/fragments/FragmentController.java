/*
 * Holds a deque of pending launches, oldest at the head, and a FragmentStore of active fragments.
 */
package fragments;

import java.util.ArrayDeque;

/** The launches waiting for a result, oldest first, and the store of active fragments. */
public final class FragmentController {
    public final ArrayDeque pendingLaunches = new ArrayDeque();
    public final FragmentStore store = new FragmentStore();
}
