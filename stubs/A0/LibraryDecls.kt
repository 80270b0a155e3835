// Bare compile-only declarations of obfuscated library types (androidx.sqlite open-helper configuration and callback) for merged library code no job reaches.
package A0

class j_2(@JvmField var f: Any?, @JvmField var c: Any?, @JvmField var g: Any?, @JvmField var d: Boolean)

interface v_2
