package fragments;

/** A launch made for a fragment, known by the fragment's who. */
public final class LaunchedFragment {
    public final String who;

    public LaunchedFragment(String who) {
        this.who = who;
    }
}
