// Bare compile-only declaration of a WebView support-library boundary interface (androidx.webkit, not served) for merged library code no job reaches.
package org.chromium.support_lib_boundary;

public interface WebMessagePayloadBoundaryInterface {
   int getType();

   String getAsString();

   byte[] getAsArrayBuffer();
}
