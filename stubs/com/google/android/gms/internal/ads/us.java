// Stand-in for the ads SDK's log sink (not rebuilt): writes through android.util.Log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public class us {
    private final int priority;
    private final String tag;

    public us(int priority, String tag) {
        this.priority = priority;
        this.tag = tag;
    }

    public void e(String message) {
        Log.println(priority, tag, message);
    }

    public void f(Object a, String message) {
        Log.println(priority, tag, message + ": " + a);
    }

    public void g(Object a, Object b, String message) {
        Log.println(priority, tag, message + ": " + a + ", " + b);
    }

    public void h(String message, Object a, Object b, Object c) {
        Log.println(priority, tag, message + ": " + a + ", " + b + ", " + c);
    }
}
