/*
 * Immutable sign-in request that carries only the target app's name.
 */
package authrequests;

/** A sign-in request for the app of the given name. */
public final class AuthRequest {
    public final String appName;

    public AuthRequest(String appName) {
        this.appName = appName;
    }
}
