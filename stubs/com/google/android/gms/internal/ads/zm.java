// Stand-in for an ads SDK flag (not rebuilt): off until set.
package com.google.android.gms.internal.ads;

public class zm {
    public static final zm j = new zm();
    public Object value = Boolean.FALSE;

    public Object o() {
        return value;
    }
}
