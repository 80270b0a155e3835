/*
 * Checks that ColoringLoader takes its category catalogue from the remote value under data_url
 * when one is set, and from the bundled data_local_url.json asset otherwise. The @After step
 * empties data_url again, so a value set in RemoteConfig by one test does not carry over into the
 * next.
 */
package app.lanlezo.ui

import com.norribex.coloringbook.data.model.CategoryConfig
import config.RemoteConfig
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ColoringLoaderTest {

    @After
    fun clearRemoteValue() = RemoteConfig.setString("data_url", "")

    private fun load(): List<CategoryConfig> = runBlocking {
        val loader = ColoringLoader(RuntimeEnvironment.getApplication())
        loader.loadData("data_url", "data_local_url.json")
        // first { it } suspends until dataLoaded emits true, so appListState is read only after
        // loading has finished. The timeout makes a loader that never finishes fail the test after
        // five seconds instead of hanging it.
        withTimeout(5000) { loader.dataLoaded.first { it } }
        loader.appListState.value
    }

    @Test
    fun catalogueComesFromTheAssetWhenRemoteConfigHasNoValue() {
        val categories = load()

        assertEquals(listOf("Animal", "Flower", "Sea Life", "Vehicle"), categories.map { it.name })
        assertEquals(CategoryConfig("Animal", 4, intArrayOf(3)), categories[0])
    }

    @Test
    fun catalogueComesFromRemoteConfigWhenItHasAValue() {
        RemoteConfig.setString("data_url", """{"categories":[{"name":"Space","total":2,"premium":[1]}]}""")

        assertEquals(listOf(CategoryConfig("Space", 2, intArrayOf(1))), load())
    }
}
