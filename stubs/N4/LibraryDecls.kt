// Bare compile-only declarations of obfuscated library types (Firebase Remote Config) for merged library code no job reaches.
package N4

import org.json.JSONObject

abstract class j_2 {
    lateinit var b: JSONObject
    @JvmField var c: Any? = null
    @JvmField var d: Any? = null

    abstract fun a(key: String, container: j_2?)

    companion object {
        fun b(configs: Any?): j_2? = throw UnsupportedOperationException()

        fun d(key: String, type: String): Unit = throw UnsupportedOperationException()
    }
}
