/*
 * After a 500 ms delay, replaces the start activity's intent with one for PreviewActivity, starts
 * it and finishes the start screen.
 */
package app.fill

import android.content.Intent
import com.norribex.coloringbook.ui.activity.PreviewActivity
import com.norribex.coloringbook.ui.activity.StartOpenActivity
import kotlinx.coroutines.delay

suspend fun OpenPreviewCoroutine(activity: StartOpenActivity): Unit {
    delay(500L)
    activity.intent = Intent(activity, PreviewActivity::class.java)
    activity.startActivity(activity.intent)
    activity.finish()
}
