package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes every value of [flow] to a [TrackListStateMapCollector] that holds the target collector
 * and the view model.
 */
class IntentMappingFlow(
    private val flow: Flow<*>,
    private val viewModel: FullscreenPlayerViewModel,
) : Flow<StateModifier<FullscreenPlayerViewState>>
{
    /**
     * Each collect call wraps the downstream collector in a new TrackListStateMapCollector and
     * runs its own upstream collection.
     */
    override suspend fun collect(collector: FlowCollector<StateModifier<FullscreenPlayerViewState>>) {
        flow.collect(TrackListStateMapCollector(collector, viewModel))
    }
}
