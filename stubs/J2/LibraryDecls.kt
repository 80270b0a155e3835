// Bare compile-only declarations of obfuscated library types (Firebase transport transformer; a lazy initializer) for merged library code no job reaches.
package J2

class A_2(target: Any?, kind: Int)

class B_2(kind: Int) : () -> Any? {
    override fun invoke(): Any? = throw UnsupportedOperationException()
}
