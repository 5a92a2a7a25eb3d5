// Stand-in for a WebView support library boundary interface (served only in an AAR).
package org.chromium.support_lib_boundary;

/**
 * Empty, unlike the library's interface.
 */
public interface WebkitToCompatConverterBoundaryInterface {}
