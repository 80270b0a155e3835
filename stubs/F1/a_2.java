// Bare compile-only declaration of an obfuscated library type (Glide asset fetcher factory) for merged library code no job reaches.
package F1;

import android.content.res.AssetManager;

public interface a_2 {
   com.bumptech.glide.load.data.e_2 C(AssetManager manager, String assetPath);
}
