// Bare compile-only declarations of kotlin-reflect annotation-loading types (renamed; kotlin-reflect's
// internals are not its API) for NativeBannerLoader's annotation-visitor role, which no job reaches.
package descriptors

abstract class ClassSymbol {
    abstract fun defaultType(): Any
}

class SymbolSource private constructor() {
    companion object {
        @JvmField
        val NO_SOURCE = SymbolSource()
    }
}
