/*
 * Turns a flow of ViewInitialized actions into a flow of state modifiers. Each collection collects
 * the source anew through a TransitionStateCollector bound to the same view model.
 */
package cz.pridador.base.gallery.viewmodel

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransitionStateFlow(
    private val source: Flow<GalleryAction.ViewInitialized>,
    private val viewModel: GalleryViewModel
) : Flow<StateModifier<GalleryViewState>> {

    override suspend fun collect(collector: FlowCollector<StateModifier<GalleryViewState>>) {
        source.collect(TransitionStateCollector(collector, viewModel))
    }

}
