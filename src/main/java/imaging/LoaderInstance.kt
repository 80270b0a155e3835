package imaging

import com.nostra13.universalimageloader.core.ImageLoader
import engine.LoadEngine

/**
 * The app's hold on the image loader singleton: the configuration installed here initializes
 * Universal Image Loader's ImageLoader with it.
 */
class LoaderInstance private constructor() {

    var engine: LoadEngine? = null

    var configuration: LoaderConfig? = null
        set(value) {
            field = value
            value?.let { ImageLoader.getInstance().init(it.configuration) }
        }

    companion object {
        private val instance = LoaderInstance()

        @JvmStatic
        fun getInstance(): LoaderInstance = instance
    }
}
