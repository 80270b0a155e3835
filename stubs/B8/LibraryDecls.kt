// Bare compile-only declarations of obfuscated library types (Okio file system) for merged library code no job reaches.
package B8

import java.io.Closeable
import okio.Sink

interface x_2 {
    fun g(path: B_2): w_2
}

interface B_2

interface w_2 : Closeable {
    fun flush()

    companion object {
        fun a(handle: w_2): Sink = throw UnsupportedOperationException()
    }
}
