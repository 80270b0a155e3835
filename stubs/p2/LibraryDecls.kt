// Bare compile-only declarations of obfuscated library types (Firebase Sessions settings provider) for merged library code no job reaches.
package p2

import kotlin.time.Duration

interface a_2 {
    fun b(): Boolean?

    fun h(): Duration?

    fun n(): Double?

    suspend fun j()
}
