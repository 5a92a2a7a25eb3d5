/*
 * Holds the wrapped internal request, fixed once at construction.
 */
package adsapi;

/** An ad request as the app makes it, wrapping the SDK's own request. */
public final class AdRequestData {
    public final Object internalRequest;

    public AdRequestData(Object internalRequest) {
        this.internalRequest = internalRequest;
    }
}
