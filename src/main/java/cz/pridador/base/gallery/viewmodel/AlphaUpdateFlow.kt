/*
 * Adapts a Float flow into a flow of state modifiers. Each collection runs the source through an
 * AlphaUpdateCollector, so every float yields one modifier, in order.
 */
package cz.pridador.base.gallery.viewmodel

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AlphaUpdateFlow(
        private val flow: Flow<Float>,
        private val viewModel: GalleryViewModel
) : Flow<StateModifier<GalleryViewState>> {

    override suspend fun collect(collector: FlowCollector<StateModifier<GalleryViewState>>) {
        flow.collect(AlphaUpdateCollector(collector, viewModel))
    }
}
