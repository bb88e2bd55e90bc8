/*
 * Tests the satellite screen's view model with a repository that counts how often its satellite
 * list is collected and a store that keeps nothing. The test starts the view model, sends an
 * initialization without a form and then a click, reading its state flow after each. It checks
 * that the first satellite is selected initially, that the clicked one is selected afterwards, and
 * that the list was loaded only once.
 */
package cz.pridador.media.homepage.viewmodel

import android.app.Application
import cz.pridador.base.mvi.viewmodel.NoOpLogger
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.mvi.KeyValueStore
import cz.pridador.base.utils.navigation.model.data.Meta
import cz.pridador.media.homepage.model.data.Satellite
import cz.pridador.media.homepage.repository.SatelliteRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SatelliteViewModelTest {

    private fun satellite(name: String) =
        Satellite(name, "", "", "", 0, 0, AppAction("app://$name", Form(Meta("https://x/$name")), true))

    private val books = satellite("books")
    private val audio = satellite("audio")
    /**
     * Incremented inside the flow builder, so it counts each collection of loadSatellites rather
     * than each call.
     */
    private val loads = AtomicInteger()

    private val repository = object : SatelliteRepository {
        override fun loadSatellites(): Flow<List<Satellite>> = flow {
            loads.incrementAndGet()
            emit(listOf(books, audio))
        }
    }

    /**
     * Writes are dropped and every get returns null, so the view model reads no stored value for
     * any key.
     */
    private val store = object : KeyValueStore {
        override fun <T> set(key: String, value: T) {}
        @Suppress("UNCHECKED_CAST")
        override fun <T> get(key: String): T = null as T
    }

    @Test
    fun withoutAFormTheFirstSatelliteIsSelectedAndAClickSelectsWithoutReloading() = runBlocking {
        val viewModel = SatelliteViewModel(repository)
        viewModel.start(store, NoOpLogger)
        val scope = CoroutineScope(Dispatchers.IO)

        // With a null form the expected selection is the first satellite in the list, books.
        viewModel.acceptIntents(scope, flowOf(SatelliteEvent.OnViewInitialized(null)))
        val loaded = withTimeout(5000) { viewModel.state.first { it.satellites.isNotEmpty() } }
        assertEquals(books, loaded.selectedSatellite.value)

        viewModel.acceptIntents(scope, flowOf(SatelliteEvent.OnSatelliteClicked(audio)))
        withTimeout(5000) { viewModel.state.first { it.selectedSatellite.value == audio } }
        // Gives a reload that the click might start time to run before the load count is checked.
        delay(100)
        assertEquals(1, loads.get())
    }
}
