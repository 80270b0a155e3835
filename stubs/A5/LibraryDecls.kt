// Bare compile-only declarations of obfuscated library types (androidx.webkit) for merged library code no job reaches.
package A5

import java.util.concurrent.Callable

class a_2(target: Any?, kind: Int) : Callable<Any?> {
    override fun call(): Any? = throw UnsupportedOperationException()
}
