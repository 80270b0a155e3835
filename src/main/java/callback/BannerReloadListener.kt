package callback

/** A screen that can load its banner again. */
interface BannerReloadListener {
    fun onReloadBanner()
}
