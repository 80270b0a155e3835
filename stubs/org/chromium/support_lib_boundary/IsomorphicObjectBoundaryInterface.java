// Bare compile-only declaration of a WebView support-library boundary interface (androidx.webkit, not served) for merged library code no job reaches.
package org.chromium.support_lib_boundary;

import java.util.concurrent.Callable;

public interface IsomorphicObjectBoundaryInterface {
   Object getOrCreatePeer(Callable<Object> creationCallable);
}
