package app.util

import android.app.Activity
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

object AdUtils {
    /**
     * Offers the image [file] to other apps: one ACTION_SEND, through the chooser, with a content
     * URI from the app's FileProvider (authority "<package>.provider", paths in res/xml/works_paths).
     */
    fun shareFile(activity: Activity, file: File) {
        val uri = FileProvider.getUriForFile(activity, activity.packageName + ".provider", file)
        val send = Intent(Intent.ACTION_SEND)
            .setType("image/*")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(send, null))
    }
}
