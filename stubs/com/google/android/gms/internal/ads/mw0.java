// Stand-in for an ads SDK interface (not rebuilt).
package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.ListenableFuture;

public interface mw0 {
    ListenableFuture zza_3();
}
