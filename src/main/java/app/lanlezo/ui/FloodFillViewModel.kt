package app.lanlezo.ui

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.common.AppUtils
import com.norribex.coloringbook.data.database.ColoringDatabase
import com.norribex.coloringbook.data.model.BitmapMask
import com.norribex.coloringbook.data.model.ColorData
import com.norribex.coloringbook.data.model.DataStateIdle
import com.norribex.coloringbook.data.model.SaveState
import java.io.File
import java.util.Stack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import prefs.AppPreferences
import prefs.SaveFinishWorkTimesAction

/**
 * State of the Fill and Brush screens: the line art's pixels, regions and masks, the colours used
 * on the work, the palette index and the download of a finished work.
 */
class FloodFillViewModel(application: Application) : AndroidViewModel(application) {

    @JvmField
    val context: Context = application

    /** Seeds of the scan-line fill in FloodFillMasks. */
    @JvmField
    val floodStack = Stack<Point>()

    @JvmField
    val pixelFlow = MutableStateFlow(IntArray(0))

    @JvmField
    val regionFlow = MutableStateFlow(IntArray(0))

    @JvmField
    val pathFlow = MutableStateFlow<List<BitmapMask>>(emptyList())

    @JvmField
    val colorsFlow = MutableStateFlow<List<ColorData>>(emptyList())

    @JvmField
    val indexFlow = MutableStateFlow(-1)

    @JvmField
    val toolFlow = MutableStateFlow<SaveState>(DataStateIdle)

    /** The saved Fill works, which the works list that the history button opens shows. */
    val colorWorks: Flow<List<File>> = flow { emit(ColorFileViewModel.workFiles(context.filesDir)) }.flowOn(Dispatchers.IO)

    /** How many works have been finished. */
    val finishWorkTimesFlow: Flow<Long> = AppPreferences.getInstance(application).finishWorkTimesFlow.map { it as Long }

    private val colorDao = ColoringDatabase.getInstance(application).colorDao()

    /**
     * Pushes one seed for each run of [target] pixels in [row] between columns [from] and [to].
     */
    fun scanFillSpan(regions: IntArray, target: Int, width: Int, row: Int, from: Int, to: Int) {
        var inRun = false
        for (x in from..to) {
            val match = regions.getOrNull(row * width + x) == target
            if (match && !inRun) floodStack.push(Point(x, row))
            inRun = match
        }
    }

    /** Fill: the line art as black and white pixels, on pixelFlow. */
    fun binarize(bitmap: Bitmap, binary: Boolean = true) {
        launchBody(Binarize(bitmap, this, binary, null), Dispatchers.Default)
    }

    /** Brush: the line art split into regions, on pixelFlow, regionFlow and pathFlow (one mask each). */
    fun buildMasks(bitmap: Bitmap, binary: Boolean = true) {
        launchBody(FloodFillMasks(bitmap, this, binary, null), Dispatchers.Default)
    }

    fun resetState() {
        launchBody(ResetState(this, null))
    }

    fun post(index: Int) {
        launchBody(PostInt(this, index, null))
    }

    /** Copies the work at [path] into the shared pictures; an empty path returns toolFlow to idle. */
    fun loadImageFromPath(path: String) {
        launchBody(DownloadFile(path, this, null))
    }

    /** The work's recent colours, on colorsFlow. */
    fun getColorsByWork(category: String, work: String) {
        viewModelScope.launch(Dispatchers.IO) {
            colorsFlow.value = colorDao.getColorsByWork(category, work)
        }
    }

    fun insertColor(colorData: ColorData) {
        viewModelScope.launch(Dispatchers.IO) {
            colorDao.insert(colorData)
        }
    }

    suspend fun recordLoad(count: Long) {
        AppUtils.getDataStore2(context).edit(SaveFinishWorkTimesAction(count))
    }
}
