/*
 * Callback interface through which a permission request delivers its result object.
 */
package activityresult;

/** Receives the result of a permission request. */
public interface ResultReceiver {
    void onPermissionsResult(Object result);
}
