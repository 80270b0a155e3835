package imaging

import android.content.Context
import com.nostra13.universalimageloader.cache.disc.DiskCache
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator
import com.nostra13.universalimageloader.cache.memory.MemoryCache
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.decode.ImageDecoder
import com.nostra13.universalimageloader.core.download.ImageDownloader
import java.util.concurrent.Executor

/**
 * The image loader's settings as ColoringBookApp fills them in, field by field; LoaderConfig
 * builds Universal Image Loader's configuration from them.
 */
class LoaderConfigBuilder {
    var context: Context? = null
    var taskExecutor: Executor? = null
    var cachedTaskExecutor: Executor? = null
    var customExecutor = false
    var customCachedExecutor = false
    var denyMultipleSizesInMemory = false
    /** 1 is first in, first out; 2 is last in, first out. */
    var processingType = 1
    var diskCacheSize = 0L
    var memoryCache: MemoryCache? = null
    var diskCache: DiskCache? = null
    var fileNameGenerator: FileNameGenerator? = null
    var downloader: ImageDownloader? = null
    var decoder: ImageDecoder? = null
    var displayOptions: DisplayImageOptions? = null
}
