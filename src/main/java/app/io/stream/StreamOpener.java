/*
 * Opens an InputStream for a path against a given source, possibly throwing IOException.
 */
package app.io.stream;

import java.io.IOException;
import java.io.InputStream;

public interface StreamOpener {
   InputStream openStream(Object source, String path) throws IOException;
}
