package listener

/** A screen that shows its banner once the ads are ready. */
interface AdListener {
    fun onAdReady()
}
