/*
 * Ignores the type and content of each received value and emits, once per value, the close-gallery
 * modifier built through the view model's stateModifier.
 */
package cz.pridador.base.gallery.viewmodel

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.FlowCollector

internal class CloseGalleryMapCollector<T>(
    private val collector: FlowCollector<StateModifier<GalleryViewState>>,
    private val viewModel: GalleryViewModel,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        return collector.emit(
            viewModel.stateModifier { CloseGalleryModifier(this) },
        )
    }
}
