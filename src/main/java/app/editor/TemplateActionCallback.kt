/*
 * Performs one action on a saved template, chosen by kind. Kind 0 shares the file, 1 saves it to
 * the gallery, 2 opens it for coloring with the flag set to true, 3 loads the image from its path,
 * and any other value opens it with the flag set to false. Every file-based kind works from the
 * local path.
 */
package app.editor

import app.lanlezo.ui.saveFileToGallery
import app.util.AdUtils
import com.norribex.coloringbook.data.model.ColoringData
import com.norribex.coloringbook.data.model.TemplateData
import java.io.File

class TemplateActionCallback(
    private val kind: Int, private val owner: WorkFragment, private val template: TemplateData,
) : () -> Unit {
    override fun invoke() {
        // urlLocal is a file:// URI; the scheme is stripped to get a plain path
        when (kind) {
            0 -> {
                // Sharing is skipped when the fragment is not attached to an activity.
                owner.activity?.let {
                    val file = File(template.urlLocal.replace("file://", ""))
                    AdUtils.shareFile(it, file)
                }
            }

            1 -> owner.workViewModel.value.saveFileToGallery(File(template.urlLocal.replace("file://", "")))

            2 -> {
                // The refresh flag is set even when the TYPE argument is missing and nothing is
                // opened.
                owner.needsRefresh = true
                // Without a TYPE argument, both coloring branches do nothing.
                owner.arguments?.getString("TYPE")?.let {
                    owner.actionViewModel.openColoring(ColoringData(it, template, true))
                }
            }

            3 -> owner.downloadViewModel.value.loadImageFromPath(template.urlLocal.replace("file://", ""))

            else -> {
                owner.arguments?.getString("TYPE")?.let {
                    owner.actionViewModel.openColoring(ColoringData(it, template, false))
                }
            }
        }
    }
}
