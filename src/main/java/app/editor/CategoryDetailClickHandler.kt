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
                val c = fragment
                c.activity?.let { act ->
                    AdController.factory.getAdController(act)
                        .showInterstitial(act, "inter_finish", ActionCallback(c, 3))
                }
            }

            1 -> {
                val c = fragment
                c.arguments?.getString("PATH")?.let { path ->
                    c.activity?.let { act ->
                        AdUtils.shareFile(act, File(path))
                    }
                }
            }

            2 -> {
                val c = fragment
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    c.activityLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                } else {
                    c.arguments?.getString("PATH")?.let {
                        c.templateViewModel.loadImageFromPath(it)
                    }
                }
            }

            3 -> {
                val c = fragment
                // Offer the rating dialog every tenth time
                if (c.timestamp % 10L == 0L) {
                    RateDialogFragment().apply {
                        onRated = TemplateSelectHandler(c, 1)
                        arguments = bundleOf()
                    }.let {
                        if (!it.isAdded || !it.isVisible) {
                            it.show(c.childFragmentManager, "RattingDialog")
                        }
                    }
                }
                val viewModel = c.templateViewModel
                val count = ++c.timestamp
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.recordLoad(count)
                }
            }

            else -> {
                val c = fragment
                c.templateViewModel.loadImageFromPath("")
            }
        }
    }
}
