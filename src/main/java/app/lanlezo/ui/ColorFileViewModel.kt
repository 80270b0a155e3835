package app.lanlezo.ui

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.norribex.coloringbook.data.model.CategoryConfig
import com.norribex.coloringbook.data.model.DataStateFailed
import com.norribex.coloringbook.data.model.DataStateIdle
import com.norribex.coloringbook.data.model.DataStateSaved
import com.norribex.coloringbook.data.model.IdleState
import com.norribex.coloringbook.data.model.SaveState
import com.norribex.coloringbook.data.model.TemplateData
import com.norribex.coloringbook.data.model.TemplateState
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Templates and works on disk: a category's template list, saving a work, imported works, the
 * lists of saved works and the template picked for the preview.
 */
class ColorFileViewModel(application: Application) : AndroidViewModel(application) {

    @JvmField
    val context: Context = application

    @JvmField
    val filesDir: File = application.filesDir

    @JvmField
    val cacheDir: File = application.cacheDir

    @JvmField
    val internalFiles = mutableListOf<File>()

    @JvmField
    val externalFiles = mutableListOf<File>()

    @JvmField
    val pendingFlow = MutableStateFlow<TemplateData?>(null)

    @JvmField
    val selectionFlow = MutableStateFlow<SaveState>(DataStateIdle)

    @JvmField
    val modeFlow = MutableStateFlow<TemplateState>(IdleState)

    @JvmField
    val resultFlow = MutableStateFlow<Pair<TemplateData, String>?>(null)

    /** The template whose saved copy was removed; null once handled. */
    val imageState = MutableStateFlow<TemplateData?>(null)

    /** The saved works: Fill works under filesDir, Brush works under cacheDir, newest first. */
    val categoriesState = MutableStateFlow<List<TemplateData>>(emptyList())
    val templatesState = MutableStateFlow<List<TemplateData>>(emptyList())

    /** The save results as Results (the file, or the error); null while idle or saving. */
    val saveStatus: Flow<Result<Any>?> = selectionFlow.map {
        when (it) {
            is DataStateSaved -> Result.success(it.data)
            is DataStateFailed -> Result.failure(IOException(it.error))
            else -> null
        }
    }

    init {
        reloadData()
    }

    fun saveTemplateImage(useFilesDir: Boolean, bitmap: Bitmap?, template: TemplateData) {
        launchBody(SaveBitmap(this, bitmap, template, useFilesDir, null))
    }

    fun loadCategory(config: CategoryConfig) {
        launchBody(LoadTemplates(this, config, null))
    }

    fun importFile(category: String, name: String, path: String) {
        launchBody(ImportImage(category, name, path, this, null))
    }

    fun loadTemplateData(template: TemplateData?) {
        launchBody(PostTemplate(this, template, null))
    }

    fun deleteTemplate(template: TemplateData?) {
        imageState.value = template
    }

    fun readCategories() {
        categoriesState.value = listWorks(filesDir)
    }

    fun readTemplates() {
        templatesState.value = listWorks(cacheDir)
    }

    fun reloadData() {
        viewModelScope.launch(Dispatchers.IO) {
            readCategories()
            readTemplates()
        }
    }

    /** Returns the one-time states to their start when the screen that used them goes. */
    fun clear() {
        pendingFlow.value = null
        selectionFlow.value = DataStateIdle
        resultFlow.value = null
        imageState.value = null
    }

    /** The PNGs in the category folders under [folder], as templates with their local copy. */
    private fun listWorks(folder: File): List<TemplateData> =
        workFiles(folder).sortedByDescending { it.lastModified() }
            .map { file ->
                val category = file.parentFile!!.name.replace("_", " ")
                TemplateData(category, file.nameWithoutExtension,
                    buildImageUrl(this, category, file.nameWithoutExtension), "file://" + file.absolutePath)
            }

    companion object {
        /** The saved works' PNGs in the category folders under [folder]. */
        fun workFiles(folder: File): List<File> = folder.listFiles().orEmpty().filter { it.isDirectory }
            .flatMap { category -> category.listFiles().orEmpty().filter { it.extension == "png" } }

        /**
         * Where templates are fetched from: the code's own address unless the system property
         * coloringbook.templateBase names another for a run (the template server in stubs/).
         */
        @JvmField
        val templateBase: String = System.getProperty("coloringbook.templateBase") ?: "https://cdn.example"

        /** The remote address of a template, named as LoadTemplates names it. */
        @Suppress("UNUSED_PARAMETER")
        @JvmStatic
        fun buildImageUrl(viewModel: ColorFileViewModel, category: String, name: String): String =
            "$templateBase/FillColor/${category.replace(" ", "")}/$name.png"
    }
}
