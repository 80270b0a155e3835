// Bare compile-only declarations of obfuscated library types (emoji2 thread factory and metadata loader) for merged library code no job reaches.
package h0

import java.util.concurrent.ThreadFactory

class a_2(name: String) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread = throw UnsupportedOperationException()
}

interface i_2 {
    fun c(callback: D8.b_2)
}
