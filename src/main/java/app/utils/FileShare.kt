package app.utils

import android.app.Activity
import app.util.AdUtils
import java.io.File

/** Shares the image [file]; the same share as AdUtils.shareFile. */
fun openFile(activity: Activity, file: File) = AdUtils.shareFile(activity, file)
