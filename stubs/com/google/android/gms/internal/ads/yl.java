// Stand-in for the ads SDK's flag keys (not rebuilt).
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class yl {
    public static final String Cc = "Cc";
    public static final String Vc = "Vc";

    /** Loads the flags for context; the stand-in keeps those the registry holds. */
    public static void a(Context context) {}
}
