// Bare compile-only declaration of an obfuscated library type (Universal Image Loader image downloader) for merged library code no job reaches.
package J5;

import java.io.IOException;
import java.io.InputStream;

public interface b_2 {
   InputStream E(Object extra, String uri) throws IOException;
}
