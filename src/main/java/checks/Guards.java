/*
 * Fails fast with IllegalArgumentException when a string is null or has length zero.
 */
package checks;

/** Argument checks. */
public final class Guards {
    public static void requireNotEmpty(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
    }
}
