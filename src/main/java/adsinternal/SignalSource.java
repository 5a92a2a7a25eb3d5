/*
 * Builds ad signals synchronously: a copy of the extras gets format and package entries and is
 * wrapped in an already completed Guava future, reached through Request.signals and Signals.zzb.
 */
package adsinternal;

import android.content.Context;
import android.os.Bundle;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/** Builds the ad signals for a format in its ad context. */
public class SignalSource {
    public final Context adContext;

    public SignalSource(Context adContext) {
        this.adContext = adContext;
    }

    /** The extras with the format and the context's package added. */
    public Request buildSignals(Context context, Object info, String format, Object size, Object parent, Bundle extras) {
        // Copying leaves the caller's extras unchanged; entries named format or package are
        // overwritten only on the copy.
        Bundle signals = new Bundle(extras);
        signals.putString("format", format);
        // The package name comes from the context argument, not from adContext.
        signals.putString("package", context.getPackageName());
        return new Request(new Signals(Futures.immediateFuture(signals)));
    }

    /** A signal request and what it built. */
    public static final class Request {
        public final Signals signals;

        Request(Signals signals) {
            this.signals = signals;
        }
    }

    /** Built signals, handed out as a future. */
    public static final class Signals {
        private final ListenableFuture future;

        Signals(ListenableFuture future) {
            this.future = future;
        }

        public ListenableFuture zzb() {
            return future;
        }
    }
}
