/*
 * Checks that HomeProxyViewModel passes the first view init to its init use case as a Start,
 * ignores a repeated view init, and passes an activity result on as a Result. The fake provider
 * records each HomeProxyInit that reaches the use case and passes its data to onSaveData. The fake
 * store ignores every set and returns null for every get.
 */
package cz.pridador.base.setup.viewmodel.homeproxy

import android.app.Application
import cz.pridador.base.mvi.viewmodel.NoOpLogger
import cz.pridador.base.setup.model.data.homeproxy.HomeProxyData
import cz.pridador.base.setup.model.data.homeproxy.HomeProxyInit
import cz.pridador.base.setup.util.HomeProxyUseCaseProvider
import cz.pridador.base.setup.viewmodel.homeproxy.usecase.LoadingStateUseCase
import cz.pridador.base.utils.mvi.KeyValueStore
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeProxyViewModelTest {

    /**
     * A copy-on-write list, because the use case appends on Dispatchers.IO while the test thread
     * polls and reads it.
     */
    private val seen = CopyOnWriteArrayList<HomeProxyInit>()

    private val provider = object : HomeProxyUseCaseProvider {
        override fun <T : Any> getInitUseCase(
            onLoading: () -> T,
            onNavCommand: (command: NavCommand) -> T,
            onData: (data: HomeProxyData) -> T,
            onRetry: () -> T,
            onError: (message: StringResource) -> T,
        ) = object : LoadingStateUseCase<HomeProxyData, T>(onLoading, onNavCommand, onData, onRetry, onError) {
            // Records the init before handing the data on, so seen keeps the inits in the order
            // the use case processed them.
            override fun Flow<HomeProxyData>.process(): Flow<T> = map { seen += it.init; onSaveData(it) }
        }
    }

    private val store = object : KeyValueStore {
        override fun <T> set(key: String, value: T) {}
        @Suppress("UNCHECKED_CAST")
        override fun <T> get(key: String): T = null as T
    }

    @Test
    fun onlyTheFirstViewInitStartsTheSetupAndAnActivityResultResumesIt() = runBlocking {
        val viewModel = HomeProxyViewModel(provider)
        viewModel.start(store, NoOpLogger)
        // The intents are collected on this IO scope while runBlocking waits on the state.
        val scope = CoroutineScope(Dispatchers.IO)

        viewModel.acceptIntents(scope, flowOf(HomeProxyAction.OnViewInitialized(null, emptyMap())))
        // Waits up to 30 seconds for a state with data, which can only appear after the first init
        // has gone through the use case.
        withTimeout(30000) { viewModel.state.first { it.data != null } }

        viewModel.acceptIntents(
            scope,
            flowOf(HomeProxyAction.OnViewInitialized(null, emptyMap()), HomeProxyAction.OnActivityResult(5, -1, null, emptyMap())),
        )
        // Polls every 10 ms for the second init; the extra 100 ms gives a third init time to
        // arrive, had the repeated view init started one, before the count is checked.
        withTimeout(30000) { while (seen.size < 2) delay(10) }
        delay(100)

        assertEquals(2, seen.size)
        assertTrue(seen[0] is HomeProxyInit.Start)
        // The Result carries the request code 5 and result code -1 of the activity result, with
        // the same null intent data and empty map.
        assertEquals(HomeProxyInit.Result(null, emptyMap(), 5, -1), seen[1])
    }
}
