/*
 * Gives the support code the provider's boundary objects (one per WebView, the profile store, the
 * statics and the webkit-to-compat converter) plus the provider's supported feature names, which
 * the tests read through getSupportedFeatures.
 */
package support;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

/** The WebView provider factory as the app's WebView support code sees it. */
public interface ProviderAdapter {
    WebViewProviderBoundaryInterface createWebView(WebView view);

    ProfileStoreBoundaryInterface getProfileStore();

    StaticsBoundaryInterface getStatics();

    WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter();

    String[] fetchSupportedFeatures();
}
