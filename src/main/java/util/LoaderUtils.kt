package util

import com.nostra13.universalimageloader.core.DefaultConfigurationFactory
import com.nostra13.universalimageloader.core.assist.QueueProcessingType
import com.nostra13.universalimageloader.utils.L
import java.util.concurrent.Executor

/** The image loader's logging and executor helpers, handed on to Universal Image Loader's. */
object LoaderUtils {

    /** Logs [message] at android.util.Log's [priority] (5 is a warning). */
    fun log(priority: Int, error: Throwable?, message: String) = when {
        priority >= 6 -> L.e(error, message)
        priority == 5 -> L.w(message)
        else -> L.i(message)
    }

    fun logError(error: Throwable) = L.e(error)

    fun logDebug(message: String) = L.d(message)

    /** [processingType] 2 runs the newest task first, anything else the oldest. */
    fun createExecutor(poolSize: Int, threadPriority: Int, processingType: Int): Executor =
        DefaultConfigurationFactory.createExecutor(
            poolSize, threadPriority,
            if (processingType == 2) QueueProcessingType.LIFO else QueueProcessingType.FIFO
        )
}
