package app.lanlezo.ui

import androidx.lifecycle.viewModelScope
import com.norribex.coloringbook.data.model.DataStateEmpty
import com.norribex.coloringbook.data.model.DataStateFailed
import com.norribex.coloringbook.data.model.DataStateSaved
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Copies the work [file] to a new work beside it, named with the time, and reports the copy on
 * selectionFlow (DataStateSaved with the new File), where the works page lists it.
 */
fun ColorFileViewModel.saveFileToGallery(file: File) {
    viewModelScope.launch(Dispatchers.IO) {
        selectionFlow.value = DataStateEmpty
        selectionFlow.value = try {
            DataStateSaved(file.copyTo(File(file.parentFile, "${file.nameWithoutExtension}-${System.currentTimeMillis()}.${file.extension}")))
        } catch (e: IOException) {
            DataStateFailed("copy failed: ${e.message}")
        }
    }
}
