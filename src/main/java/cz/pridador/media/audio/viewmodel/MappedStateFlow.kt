/*
 * Turns a flow of audiobook ids into state modifiers: each element passes through
 * StateModifyingCollector, which builds a modifier that sets that id.
 */
package cz.pridador.media.audio.viewmodel

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedStateFlow<T>(
    private val flow: Flow<T>,
    private val viewModel: AudiobookDetailViewModel
) : Flow<StateModifier<AudiobookDetailViewState>> {

    override suspend fun collect(collector: FlowCollector<StateModifier<AudiobookDetailViewState>>) {
        flow.collect(StateModifyingCollector(collector, viewModel))
    }
}
