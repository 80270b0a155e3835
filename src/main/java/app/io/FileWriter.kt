/*
 * Writes one value to a file through a buffered okio sink, refusing to write once this scope's
 * closed flag is set.
 */
package app.io

import B8.B_2
import B8.w_2
import B8.x_2

import java.util.concurrent.atomic.AtomicBoolean

import okio.buffer

class FileWriter(fileSystem: x_2, path: B_2) : FileScope(fileSystem, path) {

    suspend fun write(data: Any?) {
        // Checked before the handle is opened, so a closed scope throws IllegalStateException
        // without touching the file.
        check(!(closed.flag as AtomicBoolean).get()) { "This scope has already been closed." }
        val handle = fileSystem.g(path)
        handle.use { h ->
            w_2.a(h).buffer().use { buf ->
                serializer.b(data, buf)
                h.flush()
            }
        }
    }
}
