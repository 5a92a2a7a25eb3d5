/*
 * One shared single-thread executor, so submitted ads tasks run one at a time in submission order.
 */
package adsutil;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The executor for ads work off the caller's thread. */
public final class BackgroundExecutors {
    public static final Executor background = Executors.newSingleThreadExecutor();
}
