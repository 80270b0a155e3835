package imaging

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.nostra13.universalimageloader.core.assist.QueueProcessingType

/**
 * Universal Image Loader's configuration made of the builder's settings as they stand. The memory
 * cache comes already wrapped when multiple sizes are denied, so it is not wrapped again here.
 */
class LoaderConfig(builder: LoaderConfigBuilder) {

    val configuration: ImageLoaderConfiguration =
        ImageLoaderConfiguration.Builder(builder.context)
            .tasksProcessingOrder(if (builder.processingType == 2) QueueProcessingType.LIFO else QueueProcessingType.FIFO)
            .taskExecutor(builder.taskExecutor)
            .taskExecutorForCachedImages(builder.cachedTaskExecutor)
            .memoryCache(builder.memoryCache)
            .diskCache(builder.diskCache)
            .imageDownloader(builder.downloader)
            .imageDecoder(builder.decoder)
            .defaultDisplayImageOptions(builder.displayOptions)
            .build()
}
