// Bare compile-only declaration of a WebView support-library boundary interface (androidx.webkit, not served) for merged library code no job reaches.
package org.chromium.support_lib_boundary;

import android.net.Uri;
import android.webkit.WebView;
import java.lang.reflect.InvocationHandler;

public interface WebMessageListenerBoundaryInterface {
   void onPostMessage(WebView view, InvocationHandler message, Uri sourceOrigin, boolean isMainFrame, InvocationHandler replyProxy);

   String[] getSupportedFeatures();
}
