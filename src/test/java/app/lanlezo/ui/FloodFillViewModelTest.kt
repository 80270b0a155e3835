/*
 * Drives FloodFillViewModel through its asynchronous outputs. binarize, buildMasks and
 * loadImageFromPath return before their results arrive, so each test waits on pixelFlow, pathFlow
 * or toolFlow rather than on the call itself. The first test builds a tiny drawing with two walled
 * rooms and checks the binarized pixels and one mask per room. The second records every SaveState
 * that toolFlow emits while a real file path and then an empty path are loaded.
 */
package app.lanlezo.ui

import android.graphics.Bitmap
import com.norribex.coloringbook.data.model.DataStateEmpty
import com.norribex.coloringbook.data.model.DataStateIdle
import com.norribex.coloringbook.data.model.DataStateSaved
import com.norribex.coloringbook.data.model.SaveState
import java.io.File
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FloodFillViewModelTest {

    private val app = RuntimeEnvironment.getApplication()
    private val viewModel = FloodFillViewModel(app)

    @Test
    fun twoClosedRegionsGiveTwoMasksAndBinarizeSplitsAtTheSameThreshold() = runBlocking {
        // A 7x5 drawing: two 2x3 rooms just lighter than the threshold, walls exactly at it.
        val bitmap = Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888)
        // Indexes are row-major (y * 7 + x), the same order as the binarized array and each mask's
        // pixels. left gets the six pixels of columns 1-2 in rows 1-3, and right gets those of
        // columns 4-5.
        val left = mutableListOf<Int>()
        val right = mutableListOf<Int>()
        for (y in 0 until 5) for (x in 0 until 7) {
            val room = if (y in 1..3 && x in 1..2) left else if (y in 1..3 && x in 4..5) right else null
            room?.add(y * 7 + x)
            bitmap.setPixel(x, y, if (room != null) 0xFFA60001.toInt() else 0xFFA60000.toInt())
        }

        viewModel.binarize(bitmap)
        val binarized = withTimeout(5000) { viewModel.pixelFlow.first { it.isNotEmpty() } }
        viewModel.buildMasks(bitmap)
        val masks = withTimeout(5000) { viewModel.pathFlow.first { it.isNotEmpty() } }

        assertEquals((left + right).sorted(), binarized.indices.filter { binarized[it] == -1 })
        // After buildMasks, pixelFlow marks the rooms with 0 instead of -1. The set of marked
        // pixels must be the same as after binarize, so both passes split the pixels at one
        // threshold.
        assertEquals(binarized.indices.filter { binarized[it] == -1 }, viewModel.pixelFlow.value.indices.filter { viewModel.pixelFlow.value[it] == 0 })
        // Masks are numbered from 1 in scan order, so the left room, reached first, gets colour 1.
        // Inside each mask its own room reads 0 and the other room reads -1.
        assertEquals(listOf(1, 2), masks.map { it.color })
        assertEquals(listOf(0, -1), listOf(masks[0].pixels[left[0]], masks[0].pixels[right[0]]))
        assertEquals(left.map { 0 } + right.map { -1 }, (left + right).map { masks[0].pixels[it] })
        assertEquals(left.map { -1 } + right.map { 0 }, (left + right).map { masks[1].pixels[it] })
    }

    @Test
    fun downloadGoesEmptyThenSavedForARealFileAndIdleForAnEmptyPath() = runBlocking {
        val states = Collections.synchronizedList(mutableListOf<SaveState>())
        val collector = CoroutineScope(Dispatchers.Unconfined)
        collector.launch { viewModel.toolFlow.collect { states.add(it) } }
        val work = File(app.filesDir, "work.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }

        viewModel.loadImageFromPath(work.path)
        // Polls the synchronized list that the Unconfined collector fills. The list starts with
        // DataStateIdle, the value toolFlow holds before any load, then DataStateEmpty while the
        // file is read, then DataStateSaved.
        withTimeout(5000) { while (states.last() !is DataStateSaved) delay(10) }
        viewModel.loadImageFromPath("")
        withTimeout(5000) { while (states.last() != DataStateIdle) delay(10) }
        collector.cancel()

        assertEquals(listOf(DataStateIdle, DataStateEmpty), states.take(2))
        assertEquals("download success", (states[2] as DataStateSaved).data)
        assertEquals(DataStateIdle, states[3])
    }
}
