// Bare compile-only declarations of obfuscated library types (Glide image header reader) for merged library code no job reaches.
package I1

import java.io.IOException

interface m_2 {
    fun B(): Short

    fun f(): Int

    fun q(length: Int, buffer: ByteArray): Int

    fun skip(n: Long): Long
}

class l : IOException()
