// Bare compile-only declaration of an obfuscated library type (androidx.core accessibility view command) for merged library code no job reaches.
package T;

import android.view.View;

public interface u_2 {
   boolean t(View view);
}
