// Bare compile-only declaration of an obfuscated library type (Glide engine-job factory fields) for merged library code no job reaches.
package app.ads2

abstract class b1_2 {
    @JvmField var b: Any? = null
    @JvmField var c: Any? = null
    @JvmField var d: Any? = null
    @JvmField var f: Any? = null
    @JvmField var g: Any? = null
    @JvmField var h: Any? = null
    @JvmField var i: Any? = null
}
