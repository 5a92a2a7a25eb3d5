/*
 * Nine log sinks, each pairing an android.util.Log priority with a tag.
 */
package measurement;

import android.util.Log;

import com.google.android.gms.internal.ads.us;

/** The measurement log's sinks, one for each level and variant. */
public final class MeasurementLog {
    /**
     * Trace is the only sink at VERBOSE priority.
     */
    public final us traceLog = new us(Log.VERBOSE, "Measurement.trace");
    public final us debugLog = new us(Log.DEBUG, "Measurement.debug");
    public final us infoLog = new us(Log.INFO, "Measurement.info");
    public final us errorLog = new us(Log.ERROR, "Measurement.error");
    /**
     * The silent and important variants share the priority of their plain level and differ only by
     * tag suffix.
     */
    public final us silentErrorLog = new us(Log.ERROR, "Measurement.error.silent");
    public final us importantErrorLog = new us(Log.ERROR, "Measurement.error.important");
    public final us warningLog = new us(Log.WARN, "Measurement.warn");
    public final us silentWarningLog = new us(Log.WARN, "Measurement.warn.silent");
    public final us importantWarningLog = new us(Log.WARN, "Measurement.warn.important");
}
