/*
 * Drives a small counter view model through MviViewModel under Robolectric. Intents become state
 * modifiers applied in arrival order, state is written to and restored from a SavedStateHandle,
 * and StateModifier composition is checked. Dispatchers are swapped for Unconfined around each
 * test, and the main looper is idled while polling, so the view model's work runs within the test
 * thread.
 */
package cz.pridador.base.mvi.viewmodel

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import coroutines.dispatchers.DispatchersProvider
import cz.pridador.base.utils.ktx.withLatestFrom
import cz.pridador.base.utils.mvi.KeyValueStore
import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MviViewModelTest {

    sealed class CounterIntent : MviIntent {
        data class Add(val amount: Int) : CounterIntent()
        object Reset : CounterIntent()
    }

    data class CounterState(val count: Int = 0) : State

    class CounterViewModel : MviViewModel<CounterIntent, CounterState>(CounterState()) {

        /**
         * Each of the first two branches keeps one intent type from the stream of intent and state
         * pairs and maps it to a modifier: Add raises count by its amount, and Reset sets it to 0.
         * The third branch yields only modifiers that change nothing.
         */
        override fun Flow<Pair<CounterIntent, CounterState>>.processedIntents(): Flow<StateModifier<CounterState>> =
            merge(
                also { increaseCounter() }.onStart { postSync() }
                    .filter { it.first is CounterIntent.Add }
                    .map { (intent, _) -> stateModifier { copy(count = count + (intent as CounterIntent.Add).amount) } },
                also { increaseCounter() }.onStart { postSync() }
                    .filter { it.first is CounterIntent.Reset }
                    .map { stateModifier { it.copy(count = 0) } },
                // A source that view models pair with their first intent: the view model must not wait for it forever.
                intents<CounterIntent.Reset>().withLatestFrom(intents<CounterIntent.Add>()).map { noChangeStateModifier() },
            )

        /**
         * A stored count restores that state and replays Add(100). With none stored, the state
         * starts at 0 and no intent is replayed. For a stored 4, the state begins at 4 and ends at
         * 104.
         */
        override fun restoreState(handle: KeyValueStore, initialState: CounterState): Pair<CounterIntent?, CounterState> {
            val saved: Int? = handle.get<Int?>("count")
            return (if (saved != null) CounterIntent.Add(100) else null) to CounterState(saved ?: 0)
        }

        override fun saveState(handle: KeyValueStore, state: CounterState) {
            handle.set("count", state.count)
        }
    }

    @Before
    fun setUp() {
        // Unconfined runs coroutines at once in the calling thread until they suspend. tearDown
        // puts the default back so the swap does not carry into other tests.
        DispatchersProvider.instance = DispatchersProvider.AppDispatchers(Dispatchers.Unconfined, Dispatchers.Unconfined)
    }

    @After
    fun tearDown() {
        DispatchersProvider.instance = DispatchersProvider.default
    }

    /**
     * Polls for up to five seconds, idling the main looper each round so that posted work runs.
     * The closing assert reports the actual count if the wait times out.
     */
    private fun awaitCount(viewModel: CounterViewModel, expected: Int) {
        val deadline = System.currentTimeMillis() + 5_000
        while (viewModel.state.value.count != expected && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(expected, viewModel.state.value.count)
    }

    @Test
    fun intentsAreTurnedIntoStateInOrder() {
        val handle = SavedStateHandle()
        val viewModel = ViewModelCreator { CounterViewModel() }.create(handle)

        // Add(2) then Add(3) give 5. Reset then gives 0, and Add(7) gives 7, which saveState
        // leaves in the handle under "count".
        viewModel.acceptIntents(viewModel.scope, flowOf(CounterIntent.Add(2), CounterIntent.Add(3)))
        awaitCount(viewModel, 5)
        viewModel.acceptIntent(CounterIntent.Reset)
        awaitCount(viewModel, 0)
        viewModel.acceptIntent(CounterIntent.Add(7))
        awaitCount(viewModel, 7)
        assertEquals(7, handle.get<Int>("count"))
    }

    @Test
    fun savedStateIsRestoredAndItsIntentReplayed() {
        val handle = SavedStateHandle(mapOf("count" to 4))
        val viewModel = ViewModelCreator { CounterViewModel() }.create(handle)

        // The restored state (4) is published first and the restored intent then adds 100.
        awaitCount(viewModel, 104)
        assertEquals(104, handle.get<Int>("count"))
    }

    @Test
    fun aCompositeModifierKeptAsideIsNotChangedByLaterPluses() {
        fun add(amount: Int) = object : StateModifier<CounterState> {
            override fun invoke(state: CounterState) = state.copy(count = state.count + amount)
        }
        // base applies 1 then 2, giving 3 from a count of 0. The test expects each plus to build a
        // new modifier, so adding 10 and 100 yields 13 and 103 without either feeding into base or
        // into the other.
        val base = add(1) + add(2)
        val withTen = base + add(10)
        val withHundred = base + add(100)

        assertEquals(3, base(CounterState()).count)
        assertEquals(13, withTen(CounterState()).count)
        assertEquals(103, withHundred(CounterState()).count)
    }
}
