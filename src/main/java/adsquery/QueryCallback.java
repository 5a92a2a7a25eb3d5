/*
 * Callback interface that receives an ad query string once it is built.
 */
package adsquery;

/** Receives the ad query built for a request. */
public interface QueryCallback {
    void onQuery(String query);
}
