// Stand-in for the ads SDK's query builder (not rebuilt).
package com.google.android.gms.internal.ads;

import android.content.Context;

public class uu {
    private final int format;
    private final Context context;
    private final Object request;

    public uu(int format, Context context, Object request) {
        this.format = format;
        this.context = context;
        this.request = request;
    }

    /** Answers callback with the query: the package, the format and the request. */
    public void A(adsquery.QueryCallback callback) {
        callback.onQuery(context.getPackageName() + "/" + format + "?" + request);
    }
}
