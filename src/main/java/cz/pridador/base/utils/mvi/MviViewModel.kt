package cz.pridador.base.utils.mvi

import cz.pridador.base.utils.ktx.collectInScope
import coroutines.dispatchers.DispatchersProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Base MVI ViewModel with unidirectional data flow.
 *
 * Intents are processed serially and turned into state updates:
 * [acceptIntent]/[acceptIntents] -> [processedIntents] -> [StateModifier] -> [state]
 *
 * @property [initialState] State which is used before the first call to [start].
 * @param I Type of intent for mutating state.
 * @param S Type of state holding all UI data.
 */
abstract class MviViewModel<I : MviIntent, S : State>(
    internal val initialState: S,
) : BaseViewModel() {

    private var started = false
    private var intentCounter = 0
    internal val intents = Channel<I>()
    private val stateMutex = Mutex()
    private val mutableState = MutableStateFlow(initialState)
    /**
     * Unlimited, so the send in postSync never suspends while it holds stateMutex, which the
     * waiting flow in start needs in order to close this channel.
     */
    private val syncSignals = Channel<Unit>(capacity = Channel.UNLIMITED)
    val state: StateFlow<S> = mutableState.asStateFlow()

    /**
     * Enqueues an [intent] to be processed once [start] has been called.
     */
    fun acceptIntent(intent: I) {
        // The send suspends until the intent loop in start receives it, so it runs in its own
        // coroutine instead of blocking the caller.
        scope.launch { intents.send(intent) }
    }

    /**
     * Collects every non-null flow of [intentList] within the provided [scope] and enqueues
     * its intents. [start] has to be called before.
     *
     * @param scope Scope to manage the collection job of the provided intent-flows.
     * @param intentList Variable number of flows providing intents to update the state.
     */
    fun acceptIntents(scope: CoroutineScope, vararg intentList: Flow<I>?) {
        // Throws IllegalArgumentException when start has not run yet.
        require(started) { "ViewModel needs to be started, call start(handle)!" }
        intentList.forEach { flow ->
            flow?.collectInScope(scope) { intents.send(it) }
        }
    }

    // Registers one more source that signals via [postSync] before started intents are emitted
    fun increaseCounter() {
        intentCounter += 1
    }

    // Marks one source registered with [increaseCounter] as started, the same signal as [postSync]
    suspend fun decreaseCounter() = postSync()

    // Keeps only the pairs whose intent is of type [T]
    @Suppress("UNCHECKED_CAST")
    protected inline fun <reified T : I> Flow<Pair<I, S>>.intents(): Flow<Pair<T, S>> {
        increaseCounter()
        return onStart { this@MviViewModel.postSync() }
            .filter { it.first is T } as Flow<Pair<T, S>>
    }

    protected fun noChange(): () -> StateModifier<S> = { noChangeStateModifier() }

    fun noChangeStateModifier(): StateModifier<S> = stateModifier { this }

    // The state is both the receiver and the argument, so callers may write `copy(...)` or `it.copy(...)`.
    fun stateModifier(tag: String? = null, modify: S.(S) -> S): StateModifier<S> =
        object : StateModifier<S> {
            override val tag: String? = tag
            override fun invoke(state: S): S = state.modify(state)
            override fun toString(): String = tag ?: super.toString()
        }

    // The same for a plain state function, such as a reducer object.
    fun stateModifier(stateModifier: (S) -> S, tag: String? = null): StateModifier<S> =
        this.stateModifier(tag) { stateModifier(it) }

    protected fun <T> useCaseToState(
        process: Flow<T>.(Flow<T>) -> Flow<StateModifier<S>>,
    ): UseCase<T, StateModifier<S>> = object : UseCase<T, StateModifier<S>> {
        override fun Flow<T>.process(): Flow<StateModifier<S>> = process.invoke(this, this)
    }

    protected abstract fun Flow<Pair<I, S>>.processedIntents(): Flow<StateModifier<S>>

    /**
     * Starts resolving [MviIntent]s sent via [acceptIntent]/[acceptIntents]. Only the first call
     * has an effect.
     *
     * @param handle Store used to restore and save the state.
     * @param viewModelLogger Logger for intents, results and states.
     */
    fun start(handle: KeyValueStore, viewModelLogger: ViewModelLogger) {
        if (started) return
        started = true
        // Has no replay, so values emitted before a collector subscribes are lost; this is why
        // intents wait for the sync signals and the subscriptions.
        val sharedIntentFlow: MutableSharedFlow<I> = MutableSharedFlow()

        val (intent, restoredState) = restoreState(handle, initialState)
        // Each intent is paired with the state published when it is mapped, not with the scan
        // accumulator.
        val newState = sharedIntentFlow.map { it to state.value }
            .processedIntents()
            .logResult(viewModelLogger, this::class.simpleName)
            .scan(restoredState) { acc, modifier -> modifier.invoke(acc) }
            .logState(viewModelLogger, this::class.simpleName)
            .onEach(action = { state -> saveState(handle, state) })

        // Read only after processedIntents() has been built above, because each intents() call
        // there raises intentCounter; sources registered later are not waited for.
        val counter = intentCounter
        val resultIntentFlow: Flow<I> =
            flow { // this: FlowCollector<I>
                // Wait for one sync signal per registered intents() source
                repeat(counter) {
                    this@MviViewModel.syncSignals.receive()
                }
                // A source signals in onStart, just before it subscribes: wait for the subscriptions too
                sharedIntentFlow.subscriptionCount.first { it >= counter }
                // Closing under the same lock as postSync means a signal is either sent before the
                // close or skipped, never sent to a closed channel.
                stateMutex.withLock { this@MviViewModel.syncSignals.close() }
                // The restored state is published before the first intent, so the UI leaves
                // initialState before any result arrives; a result of a load that needs no intent
                // may already have replaced initialState, and stays.
                mutableState.compareAndSet(initialState, restoredState)
                intent?.let { this.emit(it) }
                intents.consumeEach { this.emit(it) }
            }.logIntent(viewModelLogger, this::class.simpleName)

        resultIntentFlow.collectInScope(scope, DispatchersProvider.IO) { sharedIntentFlow.emit(it) }
        // Observe state on processed intents
        newState.collectInScope(scope, DispatchersProvider.IO) { mutableState.emit(it) }
    }

    /**
     * Sends one sync signal to [start], unless it has already stopped waiting for them.
     */
    suspend fun postSync() {
        stateMutex.withLock { this@MviViewModel.syncSignals.takeUnless { it.isClosedForSend }?.send(Unit) }
    }

    protected open fun restoreState(
        handle: KeyValueStore,
        initialState: S,
    ): Pair<I?, S> = null to initialState

    protected open fun saveState(handle: KeyValueStore, state: S) {}
}

// The form the callers use with a ready reducer object: stateModifier(reducer = SomeReducer(..)).
fun <S : State> MviViewModel<*, S>.stateModifier(reducer: (S) -> S, tag: String? = null): StateModifier<S> =
    stateModifier(tag) { reducer(it) }
