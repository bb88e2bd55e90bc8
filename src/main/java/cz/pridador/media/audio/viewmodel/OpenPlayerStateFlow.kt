/*
 * Maps every value from an untyped upstream flow to a state modifier that applies
 * OpenPlayerStateModifier. The collector holds the view model so that it can build each modifier
 * through stateModifier.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OpenPlayerStateFlow(
    private val upstream: Flow<Any?>,
    private val viewModel: AudiobookDetailViewModel
) : Flow<StateModifier<AudiobookDetailViewState>> {
    override suspend fun collect(collector: FlowCollector<StateModifier<AudiobookDetailViewState>>) {
        upstream.collect(OpenPlayerStateCollector(collector, viewModel))
    }

    /**
     * The type parameter lets this collector accept any upstream element type, since the element
     * is never inspected.
     */
    class OpenPlayerStateCollector<T>(
        private val upstreamCollector: FlowCollector<StateModifier<AudiobookDetailViewState>>,
        private val viewModel: AudiobookDetailViewModel
    ) : FlowCollector<T> {
        // Every upstream value is mapped to a state change opening the fullscreen player
        override suspend fun emit(value: T) {
            // A new modifier is built on each emission, and the receiver supplied inside the
            // stateModifier lambda is passed on as the old state.
            upstreamCollector.emit(viewModel.stateModifier { OpenPlayerStateModifier(this) })
        }
    }
}
