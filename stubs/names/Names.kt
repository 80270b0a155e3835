// Bare compile-only declarations of kotlin-reflect annotation-loading types (renamed; kotlin-reflect's
// internals are not its API) for NativeBannerLoader's annotation-visitor role, which no job reaches.
package names

class ClassRef

class SymbolName private constructor(val name: String) {
    companion object {
        @JvmStatic
        fun of(name: String): SymbolName = SymbolName(name)
    }
}
