// Bare compile-only declarations of obfuscated library types (Universal Image Loader flushed stream) for merged library code no job reaches.
package F5

import java.io.FilterInputStream
import java.io.InputStream

class b_2(stream: InputStream) : FilterInputStream(stream)
