// Bare compile-only declarations of obfuscated library types (Lottie network cache provider; Firebase session event) for merged library code no job reaches.
package O4

import android.content.Context

abstract class k {
    lateinit var a: Context
}

interface r_2
