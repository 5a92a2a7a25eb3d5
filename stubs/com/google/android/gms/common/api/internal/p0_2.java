// Stand-in for the ads SDK's background query task (not rebuilt).
package com.google.android.gms.common.api.internal;

import android.content.Context;

import com.google.android.gms.internal.ads.uu;

public class p0_2 implements Runnable {
    private final uu query;
    private final adsquery.QueryCallback callback;

    public p0_2(Context context, adsapi.AdRequestData request, adsquery.QueryCallback callback, int format, boolean unused) {
        this.query = new uu(format, context, request.internalRequest);
        this.callback = callback;
    }

    @Override
    public void run() {
        query.A(callback);
    }
}
