/*
 * Drives WizardViewModel through its intents with in-memory collaborators and reads its state
 * flow. The repository keeps settings in a MutableStateFlow that the view model updates, the store
 * ignores writes and reads back null, and navigation is a proxy with no behaviour. Each test loads
 * the wizard first, then sends one action per collection and waits for the resulting state before
 * sending the next, because every send starts its own coroutine on Dispatchers.IO.
 */
package cz.pridador.base.wizard.viewmodel

import android.app.Application
import app.navigation2.AppNavigation
import cz.pridador.base.mvi.viewmodel.NoOpLogger
import cz.pridador.base.navigation.command.FinishCommand2
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.KeyValueStore
import cz.pridador.base.wizard.model.Wizard
import cz.pridador.base.wizard.model.WizardSettings
import cz.pridador.base.wizard.model.screen.EnableNotificationScreen
import cz.pridador.base.wizard.repository.WizardRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WizardViewModelTest {

    /**
     * Two screens, so page index 1 is the last one.
     */
    private val screens = listOf(EnableNotificationScreen(1, 7), EnableNotificationScreen(2, 7))

    /**
     * updateSettings applies the block to the current value and stores the result. The tests read
     * settings.value afterwards to see what the view model recorded.
     */
    private val repository = object : WizardRepository {
        val settings = MutableStateFlow(WizardSettings(0, emptyMap()))
        override fun settings(): StateFlow<WizardSettings> = settings
        override fun updateSettings(block: (WizardSettings) -> WizardSettings) {
            settings.value = block(settings.value)
        }
        // Every id returns the same showOnlyOnce wizard over the two screens.
        override fun getWizard(wizardId: Int) = Wizard(wizardId, showOnlyOnce = true, screens = screens)
    }

    private val store = object : KeyValueStore {
        override fun <T> set(key: String, value: T) {}
        // Every read gives null, whatever the key or the expected type.
        @Suppress("UNCHECKED_CAST")
        override fun <T> get(key: String): T = null as T
    }

    /**
     * A dynamic proxy whose every method call returns null, so navigation calls do nothing.
     */
    private val navigation = Proxy.newProxyInstance(
        AppNavigation::class.java.classLoader, arrayOf(AppNavigation::class.java),
    ) { _, _, _ -> null } as AppNavigation

    private fun loadedViewModel(): WizardViewModel = runBlocking {
        val viewModel = WizardViewModel(repository, navigation).also { it.start(store, NoOpLogger) }
        // The view model is started with the store before intents are accepted. The first intent
        // loads the wizard.
        viewModel.acceptIntents(CoroutineScope(Dispatchers.IO), flowOf(WizardAction.OnViewInitialized(7, false, emptyMap())))
        // Waits up to 30 s for loaded content. Later page() calls depend on this, because they
        // cast contentState to Success.
        withTimeout(30000) { viewModel.state.first { it.contentState is DataResult.Success } }
        viewModel
    }

    private fun WizardViewModel.send(action: WizardAction) =
        acceptIntents(CoroutineScope(Dispatchers.IO), flowOf(action))

    /**
     * Throws a ClassCastException if the content is not a Success.
     */
    private fun WizardState.page() = (contentState as DataResult.Success).data.selectedPageIndex

    @Test
    fun nextOnTheLastScreenFinishesAndRecordsTheWizardAsShown() = runBlocking {
        val viewModel = loadedViewModel()
        // Each step waits for the expected page before the next send. Without that, the separate
        // IO coroutines could apply the actions out of order.
        viewModel.send(WizardAction.OnNextScreen)
        withTimeout(30000) { viewModel.state.first { it.page() == 1 } }
        viewModel.send(WizardAction.OnPreviousScreen)
        withTimeout(30000) { viewModel.state.first { it.page() == 0 } }
        viewModel.send(WizardAction.OnNextScreen)
        withTimeout(30000) { viewModel.state.first { it.page() == 1 } }
        // Next on page 1, the last of two, finishes the wizard instead of moving forward.
        viewModel.send(WizardAction.OnNextScreen)
        val finished = withTimeout(30000) { viewModel.state.first { it.navCommand is FinishCommand2 } }
        assertEquals(FinishCommand2.ResultCode.OK, (finished.navCommand as FinishCommand2).result)
        // After finishing, the settings refuse both screens, which is how the wizard counts as
        // shown.
        assertFalse(screens.any { repository.settings.value.canShowScreen(it) })
    }

    @Test
    fun skippingCancelsAndRecordsTheWizardAsShown() = runBlocking {
        val viewModel = loadedViewModel()
        // Skipping from the first page ends the wizard with CANCELED, yet it still marks both
        // screens as shown.
        viewModel.send(WizardAction.OnSkipped)
        val cancelled = withTimeout(30000) { viewModel.state.first { it.navCommand is FinishCommand2 } }
        assertEquals(FinishCommand2.ResultCode.CANCELED, (cancelled.navCommand as FinishCommand2).result)
        assertFalse(screens.any { repository.settings.value.canShowScreen(it) })
    }
}
