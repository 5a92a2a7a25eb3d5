// Stand-in for the ads SDK's future helpers (not rebuilt); Guava does the work.
package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class et1 {
    /** A future that has failed with throwable. */
    public static ListenableFuture l(Throwable throwable) {
        return Futures.immediateFailedFuture(throwable);
    }
}
