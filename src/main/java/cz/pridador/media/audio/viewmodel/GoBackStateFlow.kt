/*
 * Turns any upstream flow into a flow of state modifiers. Each upstream emission becomes one
 * modifier, built by the view model from NavigateBackStateModifier, which sets a back navigation
 * command.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GoBackStateFlow<T>(private val upstream: Flow<T>, private val viewModel: AudiobookDetailViewModel) : Flow<StateModifier<AudiobookDetailViewState>> {
    override suspend fun collect(collector: FlowCollector<StateModifier<AudiobookDetailViewState>>) {
        upstream.collect(GoBackStateCollector(collector, viewModel))
    }
}
