package app.lanlezo.ui

import android.graphics.Bitmap
import com.norribex.coloringbook.data.model.CategoryConfig
import com.norribex.coloringbook.data.model.DataStateFailed
import com.norribex.coloringbook.data.model.DataStateSaved
import com.norribex.coloringbook.data.model.Empty
import com.norribex.coloringbook.data.model.LoadedState
import com.norribex.coloringbook.data.model.TemplateData
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ColorFileViewModelTest {

    private val app = RuntimeEnvironment.getApplication()
    private val viewModel = ColorFileViewModel(app)

    private fun templates(config: CategoryConfig): List<TemplateData> = runBlocking {
        viewModel.loadCategory(config)
        val loaded = withTimeout(5000) { viewModel.modeFlow.first { it is LoadedState } } as LoadedState
        viewModel.modeFlow.value = Empty
        assertEquals(config.name, loaded.pair.first)
        loaded.pair.second
    }

    @Test
    fun templatesAreNumberedToTheTotalWithPremiumMarkedAndLocalCopiesPreferred() {
        val saved = File(app.filesDir, "Sea_Life/2.png").apply { parentFile!!.mkdirs(); writeText("png") }
        val cached = File(app.cacheDir, "Sea_Life/3.png").apply { parentFile!!.mkdirs(); writeText("png") }

        val templates = templates(CategoryConfig("Sea Life", 3, intArrayOf(3)))

        assertEquals(listOf("1", "2", "3"), templates.map { it.name })
        assertEquals(listOf(false, false, true), templates.map { it.isPremium })
        assertEquals("https://cdn.example/FillColor/SeaLife/1.png", templates[0].urlOriginal)
        assertEquals(listOf("", "file://$saved", "file://$cached"), templates.map { it.urlLocal })
    }

    @Test
    fun aSavedWorkIsWhereTheTemplateListFindsItAndAFailedWriteIsReported() = runBlocking {
        val bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)

        viewModel.saveTemplateImage(true, bitmap, TemplateData("Sea Life", "2"))
        val saved = withTimeout(5000) { viewModel.selectionFlow.first { it is DataStateSaved } } as DataStateSaved
        val file = File(app.filesDir, "Sea_Life/2.png")
        assertEquals(file, saved.data)
        assertEquals("\u0089PNG", String(file.readBytes().copyOf(4), Charsets.ISO_8859_1))
        assertEquals("file://$file", templates(CategoryConfig("Sea Life", 2, IntArray(0)))[1].urlLocal)

        viewModel.saveTemplateImage(true, bitmap, TemplateData("Sea Life", "1", urlLocal = "file:///dev/full"))
        val failed = withTimeout(5000) { viewModel.selectionFlow.first { it is DataStateFailed } } as DataStateFailed
        assertTrue(failed.error, failed.error.startsWith("save image failed"))
    }
}
