/*
 * Immutable record that pairs a fragment's who with the request code its launch used.
 */
package fragments;

/** A launch made for a fragment, known by the fragment's who, and the request code it used. */
public final class LaunchedFragment {
    public final String who;
    public final int requestCode;

    public LaunchedFragment(String who, int requestCode) {
        this.who = who;
        this.requestCode = requestCode;
    }
}
