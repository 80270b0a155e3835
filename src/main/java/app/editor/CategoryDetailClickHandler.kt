/*
 * Carries out the finished-work screen's actions, chosen by kind: 0 shows the "inter_finish"
 * interstitial, 1 shares the work at the PATH argument, 2 downloads that work, 3 counts a finished
 * work and may offer the rating dialog, and any other kind resets the download state. Downloads go
 * through the fragment's view model, loadImageFromPath, which reports on toolFlow. Kind 1 does
 * nothing without a PATH argument or an activity.
 */
package app.editor

import android.Manifest
import android.os.Build
import androidx.lifecycle.viewModelScope
import java.io.File
import app.util.AdUtils
import app.fill.ActionCallback
import androidx.core.os.bundleOf
import ads2.AdController
import app.dialogs.RateDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CategoryDetailClickHandler(
    private val fragment: CategoryDetailFragment,
    private val kind: Int
) : Function1<Any?, Unit> {


    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                fragment.activity?.let { act ->
                    AdController.factory.getAdController(act)
                        .showInterstitial(act, "inter_finish", ActionCallback(fragment, 3))
                }
            }

            1 -> {
                fragment.arguments?.getString("PATH")?.let { path ->
                    fragment.activity?.let { act ->
                        AdUtils.shareFile(act, File(path))
                    }
                }
            }

            2 -> {
                // On Android 10 and older the storage permission is asked first, and
                // ActivityResultHandler downloads once it is granted; newer versions download
                // straight away.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    fragment.activityLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                } else {
                    fragment.arguments?.getString("PATH")?.let {
                        fragment.templateViewModel.loadImageFromPath(it)
                    }
                }
            }

            3 -> {
                // Offer the rating dialog every tenth time
                if (fragment.timestamp % 10L == 0L) {
                    RateDialogFragment().apply {
                        onRated = TemplateSelectHandler(fragment, 1)
                        arguments = bundleOf()
                    }.let {
                        if (!it.isAdded || !it.isVisible) {
                            it.show(fragment.childFragmentManager, "RattingDialog")
                        }
                    }
                }
                val viewModel = fragment.templateViewModel
                // The count is checked before it is raised: at 0 the dialog is offered, then 1 is
                // stored, so the next offer comes at 10.
                val count = ++fragment.timestamp
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.recordLoad(count)
                }
            }

            else -> {
                // An empty path returns toolFlow to idle.
                fragment.templateViewModel.loadImageFromPath("")
            }
        }
    }
}
