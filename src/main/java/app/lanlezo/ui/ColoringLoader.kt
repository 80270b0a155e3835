package app.lanlezo.ui

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.norribex.coloringbook.R
import com.norribex.coloringbook.data.model.CategoryConfig
import com.norribex.coloringbook.data.model.ColoringData
import com.norribex.coloringbook.data.model.DataManager
import com.norribex.coloringbook.data.model.TemplateData
import config.RemoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The main screen's shared state: the catalogue of categories, messages, the work to open, the
 * works page shown, the search text and requests for the premium screen.
 */
class ColoringLoader(application: Application) : AndroidViewModel(application) {

    /** The work to open in Fill or Brush; null once it is opened. */
    @JvmField
    val dataFlow = MutableStateFlow<ColoringData?>(null)

    @JvmField
    val messageFlow = MutableStateFlow<String?>(null)

    /** The catalogue's categories. */
    val appListState = MutableStateFlow<List<CategoryConfig>>(emptyList())

    /** True once the catalogue is in. */
    val dataLoaded = MutableStateFlow(false)

    /** True while the catalogue loads. */
    val progressState = MutableStateFlow(false)

    val events = MutableStateFlow<ColoringViewState>(ColoringViewState.ShowFilled)

    val query = MutableStateFlow("")

    /** Names of the screens asked for, such as the premium one. */
    val screenRequests = MutableSharedFlow<String>(extraBufferCapacity = 1)

    fun postMessage(message: String) {
        launchBody(PostMessage(this, message, null))
    }

    fun openColoring(data: ColoringData?) {
        launchBody(PostColoringData(this, data, null))
    }

    /** Opens the template in Fill, or else in Brush. */
    fun loadTemplateData(templateData: TemplateData, isFillSelected: Boolean) {
        val type = getApplication<Application>().getString(if (isFillSelected) R.string.paint_photo else R.string.label_work)
        openColoring(ColoringData(type, templateData, false))
    }

    /**
     * Reads the catalogue from the remote-config value under [remoteKey], or from the asset
     * [assetName] when there is none.
     */
    fun loadData(remoteKey: String, assetName: String) {
        progressState.value = true
        viewModelScope.launch(Dispatchers.IO) {
            val json = RemoteConfig.getString(remoteKey).ifEmpty {
                getApplication<Application>().assets.open(assetName).bufferedReader().use { it.readText() }
            }
            appListState.value = DataManager.fromJson(json)?.categories?.filterNotNull().orEmpty()
            dataLoaded.value = true
            progressState.value = false
        }
    }

    fun showFilled() {
        events.value = ColoringViewState.ShowFilled
    }

    fun showUnfilled() {
        events.value = ColoringViewState.ShowUnfilled
    }

    /** Shows the saved works of a work type: the Fill ones, or else the others. */
    fun selectType(type: String) {
        if (type == getApplication<Application>().getString(R.string.paint_photo)) showFilled() else showUnfilled()
    }

    fun requestPurchase(activity: Activity) = load(activity.getString(R.string.premium_title))

    fun setQuery(text: String) {
        query.value = text
    }

    fun load(screen: String) {
        screenRequests.tryEmit(screen)
    }
}
