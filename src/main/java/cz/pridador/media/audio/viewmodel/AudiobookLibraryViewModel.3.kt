/*
 * Turns audiobook library intents and events into player actions and view state changes, using
 * hand-written Flow and FlowCollector classes. Filter flows keep only the (intent, extra) pairs
 * whose intent is one given type. A map flow turns skip intents into SkipToTime actions, and two
 * more turn dismiss events and search queries into StateModifier values through the view model's
 * stateModifier. Each wrapper flow is cold: nothing runs until it is collected, and every collect
 * call starts a new collection of its source.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.media.audio.viewmodel.AudiobookLibraryIntent.OnRefresh
import cz.pridador.media.audio.viewmodel.AudiobookLibraryIntent.OnRetry
import cz.pridador.media.audio.viewmodel.AudiobookLibraryIntent.OnSkipToTime
import cz.pridador.media.audio.viewmodel.usecase.audiobook.detail.PlayerUseCase.Action.SkipToTime
import app.search.SearchNavigator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds no state of its own. Each collect wraps the downstream collector in a new
 * StateFilterCollector, so filtering happens one emission at a time as the source produces them.
 */
class StateFilterFlow(
    private val source: Flow<Pair<Any, Any?>>,
) : Flow<Pair<Any, Any?>> {
    override suspend fun collect(collector: FlowCollector<Pair<Any, Any?>>) {
        source.collect(StateFilterCollector(collector))
    }
}

// Passes on only the pairs whose intent is OnRefresh.
class StateFilterCollector(
    private val collector: FlowCollector<Pair<Any, Any?>>,
) : FlowCollector<Pair<Any, Any?>> {
    override suspend fun emit(value: Pair<Any, Any?>) {
        // Pairs with any other intent are dropped without a trace. The second element is passed on
        // untouched, whatever it holds.
        if (value.first is OnRefresh) collector.emit(value) else Unit
    }
}

class PostSyncIntentLambda(
    private val viewModel: MviViewModel<Any, Any, Any>,
) {
    /**
     * The argument is ignored, and each call only asks the view model to run postSync, so two
     * calls post twice.
     */
    suspend operator fun invoke(it: Any?) {
        viewModel.postSync()
    }
}

class SuccessFilterFlow(
    private val source: Flow<Pair<Any, Any?>>,
) : Flow<Pair<Any, Any?>> {
    override suspend fun collect(collector: FlowCollector<Pair<Any, Any?>>) {
        source.collect(SuccessFilterCollector(collector))
    }
}

// Passes on only the pairs whose intent is OnRetry.
class SuccessFilterCollector(
    private val collector: FlowCollector<Pair<Any, Any?>>,
) : FlowCollector<Pair<Any, Any?>> {
    override suspend fun emit(value: Pair<Any, Any?>) {
        if (value.first is OnRetry) collector.emit(value) else Unit
    }
}

/**
 * Maps each pair to exactly one SkipToTime, so the output emits as many items as the source does.
 */
class ProgressMapFlow(
    private val source: Flow<Pair<Any, Any?>>,
) : Flow<SkipToTime> {
    override suspend fun collect(collector: FlowCollector<SkipToTime>) {
        source.collect(ProgressMapCollector(collector))
    }
}

class ProgressMapCollector(
    private val collector: FlowCollector<SkipToTime>,
) : FlowCollector<Pair<Any, Any?>> {
    /**
     * The first element must be an OnSkipToTime, because any other value makes the cast throw a
     * ClassCastException out of collect. For example, OnSkipToTime with progressMs 90000 becomes
     * SkipToTime(progressMs = 90000).
     */
    override suspend fun emit(value: Pair<Any, Any?>) {
        collector.emit(
            SkipToTime(
                progressMs = (value.first as OnSkipToTime).progressMs
            )
        )
    }
}

/**
 * Marks the content as failed and queues the given string as a one-shot toast event, while copy
 * keeps every other state field.
 */
class ResourceStateModifier(
    private val resource: StringResource,
) : (AudiobookLibraryViewState) -> AudiobookLibraryViewState {
    override fun invoke(p1: AudiobookLibraryViewState): AudiobookLibraryViewState {
        return p1.copy(
            contentState = DataResult.Error(),
            toastMsg = Event(resource)
        )
    }
}

/**
 * Has no state, so a single object instance serves every dismissal.
 */
object DismissStateModifier : (AudiobookLibraryViewState) -> AudiobookLibraryViewState {
    override fun invoke(p1: AudiobookLibraryViewState): AudiobookLibraryViewState {
        return p1.copy(inactiveDialog = false)
    }
}

class DismissIntentLambda(
    private val viewModel: MviViewModel<Any, Any, Any>,
) {
    /**
     * Works like PostSyncIntentLambda: the emitted value is ignored and only postSync is
     * triggered.
     */
    suspend operator fun invoke(it: Any?) {
        viewModel.postSync()
    }
}

class DismissMapCollector(
    private val collector: FlowCollector<StateModifier<AudiobookLibraryViewState>>,
    private val viewModel: AudiobookLibraryViewModel,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The upstream value is discarded, so every emission, whatever it is, yields one modifier
        // that clears inactiveDialog.
        collector.emit(viewModel.stateModifier { state -> DismissStateModifier(state) })
    }
}

class DismissMapFlow(
    private val source: Flow<Any?>,
    private val viewModel: AudiobookLibraryViewModel,
) : Flow<StateModifier<AudiobookLibraryViewState>> {
    override suspend fun collect(collector: FlowCollector<StateModifier<AudiobookLibraryViewState>>) {
        source.collect(DismissMapCollector(collector, viewModel))
    }
}

/**
 * Changes only navCommand, and passes the query to the navigator as given, with no trimming or
 * empty check.
 */
class SearchStateModifier(
    private val searchNavigator: SearchNavigator,
    private val query: String,
) : (AudiobookLibraryViewState) -> AudiobookLibraryViewState {
    override fun invoke(p1: AudiobookLibraryViewState): AudiobookLibraryViewState {
        return p1.copy(
            navCommand = searchNavigator.search(query)
        )
    }
}

class SearchMapCollector(
    private val collector: FlowCollector<StateModifier<AudiobookLibraryViewState>>,
    private val viewModel: AudiobookLibraryViewModel,
    private val searchNavigator: SearchNavigator,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // search is called inside the lambda given to stateModifier, so the navigation command is
        // built only when that lambda is applied to a state, using the query captured at emit
        // time.
        collector.emit(viewModel.stateModifier { state -> SearchStateModifier(searchNavigator, value)(state) })
    }
}

class SearchMapFlow(
    private val source: Flow<String>,
    private val viewModel: AudiobookLibraryViewModel,
    private val searchNavigator: SearchNavigator,
) : Flow<StateModifier<AudiobookLibraryViewState>> {
    override suspend fun collect(collector: FlowCollector<StateModifier<AudiobookLibraryViewState>>) {
        source.collect(SearchMapCollector(collector, viewModel, searchNavigator))
    }
}
