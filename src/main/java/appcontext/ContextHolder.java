/*
 * Static slot for the application context, null until something assigns it.
 */
package appcontext;

import android.content.Context;

/** Holds the application context, set by the app when it starts. */
public final class ContextHolder {
    public static Context applicationContext;
}
