// Stand-in for the ads SDK's overlay event (not rebuilt).
package com.google.android.gms.internal.ads;

public class t31 {
    public final int a;
    public final String b;

    public t31(int a, String b) {
        this.a = a;
        this.b = b;
    }
}
