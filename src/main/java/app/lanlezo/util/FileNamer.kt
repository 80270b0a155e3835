package app.lanlezo.util

/** Names the n-th template file of a folder: the folder path, n and the extension. */
object FileNamer {
    @JvmStatic
    fun indexedName(folder: StringBuilder, index: Int, extension: String): String =
        folder.append(index).append(extension).toString()
}
