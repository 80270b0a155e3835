package app.fill

import androidx.activity.result.ActivityResultCallback
import app.editor.CategoryDetailFragment

/**
 * The answer to a permission request. Kind 2, the only one built: CategoryDetailFragment's storage
 * permission; once granted, the finished work at PATH is downloaded.
 */
class ActivityResultHandler(private val target: Any, @Suppress("UNUSED_PARAMETER") kind: Int) : ActivityResultCallback<Boolean> {

    override fun onActivityResult(result: Boolean) {
        val fragment = target as CategoryDetailFragment
        if (result) fragment.arguments?.getString("PATH")?.let { fragment.templateViewModel.loadImageFromPath(it) }
    }
}
