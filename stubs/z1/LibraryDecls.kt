// Bare compile-only declarations of obfuscated library types (Glide encoder and options) for merged library code no job reaches.
package z1

import java.io.File

interface c_2 {
    fun i(data: Any?, file: File?, options: i_2?): Boolean
}

interface i_2
