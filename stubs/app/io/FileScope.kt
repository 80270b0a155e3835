// Bare compile-only declaration of a library type (DataStore's Okio read scope) for merged library code no job reaches.
package app.io

import B8.B_2
import B8.x_2
import okio.BufferedSink

abstract class FileScope(val fileSystem: x_2, val path: B_2) {
    lateinit var closed: Closed
    lateinit var serializer: Serializer

    abstract class Closed {
        @JvmField var flag: Any? = null
    }

    interface Serializer {
        fun b(data: Any?, sink: BufferedSink)
    }
}
