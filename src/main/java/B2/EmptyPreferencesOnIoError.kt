package B2

import java.io.IOException
import Y7.h_2
import f0.b_2
import w8.d_2

/**
 * Emits empty preferences when reading fails; anything that is not an [IOException] is rethrown afterwards.
 */
class EmptyPreferencesOnIoError(private val mode: Int) : suspend (h_2<b_2>, Throwable) -> Unit {
    override suspend operator fun invoke(collector: h_2<b_2>, cause: Throwable) {
        // Collectors get empty preferences, and so each key's default, before a non-IO cause is
        // rethrown.
        collector.o(d_2.o())
        if (cause !is IOException) {
            throw cause
        }
    }
}
