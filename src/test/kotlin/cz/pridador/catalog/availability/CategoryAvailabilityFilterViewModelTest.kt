/*
 * Tests the category availability filter view model against a repository fake that counts its
 * loads and always answers the two categories Brno and Praha. Each test starts a view model, hands
 * it intents through acceptIntents on an IO scope, then waits on its state flow for a Success
 * result. One test checks that two view-init intents lead to a single load. The other checks that
 * a text filter narrows the shown data while items still hold both loaded categories.
 */
package cz.pridador.catalog.availability.viewmodel.availability

import android.app.Application
import cz.pridador.base.location.repository.GpsPositionRepository
import cz.pridador.base.mvi.viewmodel.NoOpLogger
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.KeyValueStore
import cz.pridador.base.utils.navigation.model.data.Meta
import cz.pridador.catalog.availability.model.availability.data.CityBranchCategory
import cz.pridador.catalog.availability.repository.AvailabilityRepository
import app.navigation.resolve.NavigationActionResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CategoryAvailabilityFilterViewModelTest {

    /**
     * Counts getCityBranchCategories calls; JUnit builds a new test instance for each test, so
     * each test starts from zero.
     */
    private val loads = AtomicInteger()
    private val form = Form(Meta("href"))
    /**
     * Categories differ only by name, which is what the text filter is checked against.
     */
    private fun category(name: String) = CityBranchCategory(AppAction("", form, true), name, null, "", true)

    private val repository = object : AvailabilityRepository {
        override fun getLocationSuggestions(form: Form) = TODO()
        override fun getLocationSuggestionFromLatLon(form: Form) = TODO()
        // The count rises when the flow is asked for, before anything collects it.
        override fun getCityBranchCategories(form: Form): Flow<List<CityBranchCategory>> {
            loads.incrementAndGet()
            return flowOf(listOf(category("Brno"), category("Praha")))
        }
    }

    /**
     * A proxy that answers null to every call, for dependencies these tests don't reach.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /**
     * Saves nothing and answers null for every key.
     */
    private val store = object : KeyValueStore {
        override fun <T> set(key: String, value: T) {}
        @Suppress("UNCHECKED_CAST")
        override fun <T> get(key: String): T = null as T
    }

    private fun startedViewModel() =
        CategoryAvailabilityFilterViewModel(repository, unused<GpsPositionRepository>(), unused<NavigationActionResolver>())
            .also { it.start(store, NoOpLogger) }

    @Test
    fun aRepeatedViewInitDoesNotLoadAgain() = runBlocking {
        val viewModel = startedViewModel()
        viewModel.acceptIntents(CoroutineScope(Dispatchers.IO),
            flowOf(AvailabilityIntent.OnViewInitialized(form), AvailabilityIntent.OnViewInitialized(form)))
        withTimeout(30000) { viewModel.state.first { it.state is DataResult.Success } }
        // Gives the second init intent time to be handled after the first Success; a second load
        // landing later would otherwise go unseen by the count check.
        delay(300)
        assertEquals(1, loads.get())
    }

    @Test
    fun theTextFilterShowsMatchesAndKeepsTheLoadedItems() = runBlocking {
        val viewModel = startedViewModel()
        val scope = CoroutineScope(Dispatchers.IO)
        viewModel.acceptIntents(scope, flowOf(AvailabilityIntent.OnViewInitialized(form)))
        withTimeout(30000) { viewModel.state.first { it.state is DataResult.Success } }
        viewModel.acceptIntents(scope, flowOf(AvailabilityIntent.OnTextChanged("pra")))
        val state = withTimeout(30000) {
            // Waits for the filtered data: "pra" matches Praha but not Brno.
            viewModel.state.first { (it.state as? DataResult.Success)?.data?.size == 1 }
        }
        assertEquals("Praha", (state.state as DataResult.Success).data.single().name)
        // The filter narrows only the Success data; items still holds both loaded categories.
        assertEquals(2, state.items.size)
    }
}
