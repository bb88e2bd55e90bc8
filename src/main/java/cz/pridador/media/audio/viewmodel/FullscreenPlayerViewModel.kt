package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.media.audio.viewmodel.usecase.audiobook.detail.PlayerUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FullscreenPlayerViewModel {

    // Every intent is mapped to the same player action; the intent's content is not used.
    class DetailItemFlowB(private val upstream: Flow<Pair<SyncLifecycleAction, Any?>>) : Flow<PlayerUseCase.PlayerAction.Play> {
        override suspend fun collect(collector: FlowCollector<PlayerUseCase.PlayerAction.Play>) {
            upstream.collect { collector.emit(PlayerUseCase.PlayerAction.Play) }
        }
    }

    /**
     * As in DetailItemFlowB, there is one PlayPrevious per upstream pair, whatever its content. An
     * empty upstream emits nothing.
     */
    class DetailItemFlowC(private val upstream: Flow<Pair<SyncLifecycleAction, Any?>>) : Flow<PlayerUseCase.PlayerAction.PlayPrevious> {
        override suspend fun collect(collector: FlowCollector<PlayerUseCase.PlayerAction.PlayPrevious>) {
            upstream.collect { collector.emit(PlayerUseCase.PlayerAction.PlayPrevious) }
        }
    }

    /**
     * There is one SkipBackward per upstream pair, and the pair's content is ignored.
     */
    class DetailItemFlowD(private val upstream: Flow<Pair<SyncLifecycleAction, Any?>>) : Flow<PlayerUseCase.PlayerAction.SkipBackward> {
        override suspend fun collect(collector: FlowCollector<PlayerUseCase.PlayerAction.SkipBackward>) {
            upstream.collect { collector.emit(PlayerUseCase.PlayerAction.SkipBackward) }
        }
    }

    /**
     * There is one SkipForward per upstream pair, and the pair's content is ignored.
     */
    class DetailItemFlowE(private val upstream: Flow<Pair<SyncLifecycleAction, Any?>>) : Flow<PlayerUseCase.PlayerAction.SkipForward> {
        override suspend fun collect(collector: FlowCollector<PlayerUseCase.PlayerAction.SkipForward>) {
            upstream.collect { collector.emit(PlayerUseCase.PlayerAction.SkipForward) }
        }
    }

    // Runs when an intents flow starts collecting: posts the view model's pending sync.
    class IntentsPostSyncA(private val viewModel: MviViewModel<*, *, *>) : suspend (FlowCollector<Pair<SyncLifecycleAction, Any?>>) -> Unit {
        override suspend fun invoke(collector: FlowCollector<Pair<SyncLifecycleAction, Any?>>) {
            // Nothing is emitted to the collector. Posting the sync is the only effect.
            viewModel.postSync()
        }
    }

    class IntentsPostSyncB(private val viewModel: MviViewModel<*, *, *>) : suspend (FlowCollector<Pair<SyncLifecycleAction, Any?>>) -> Unit {
        override suspend fun invoke(collector: FlowCollector<Pair<SyncLifecycleAction, Any?>>) {
            // As in IntentsPostSyncA, nothing is emitted and the only effect is posting the sync.
            viewModel.postSync()
        }
    }

    // Passes on only the pairs whose intent is a gesture action.
    class FilteredGestureFlow(private val upstream: Flow<Pair<SyncLifecycleAction, Any?>>) : Flow<Pair<SyncLifecycleAction.GestureAction, Any?>> {
        override suspend fun collect(collector: FlowCollector<Pair<SyncLifecycleAction.GestureAction, Any?>>) {
            upstream.collect { value ->
                if (value.first is SyncLifecycleAction.GestureAction) {
                    // Erasure keeps this cast from being checked at run time. It holds because the
                    // is-check above covers the first element, and the second is Any? on both
                    // sides.
                    @Suppress("UNCHECKED_CAST")
                    collector.emit(value as Pair<SyncLifecycleAction.GestureAction, Any?>)
                }
            }
        }
    }

    // Passes on only the pairs whose intent is a control action.
    class FilteredIntentFlow(private val upstream: Flow<Pair<SyncLifecycleAction, Any?>>) : Flow<Pair<SyncLifecycleAction.ControlAction, Any?>> {
        override suspend fun collect(collector: FlowCollector<Pair<SyncLifecycleAction.ControlAction, Any?>>) {
            upstream.collect { value ->
                if (value.first is SyncLifecycleAction.ControlAction) {
                    // As in the gesture filter, only the first element needs checking for this
                    // cast to hold.
                    @Suppress("UNCHECKED_CAST")
                    collector.emit(value as Pair<SyncLifecycleAction.ControlAction, Any?>)
                }
            }
        }
    }
}
