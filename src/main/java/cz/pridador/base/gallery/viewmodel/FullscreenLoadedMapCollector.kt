/*
 * Discards the content of each received value and emits, per value, the fullscreen-loaded modifier
 * obtained from the view model's stateModifier builder.
 */
package cz.pridador.base.gallery.viewmodel

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.FlowCollector

internal class FullscreenLoadedMapCollector<T>(
    private val collector: FlowCollector<StateModifier<GalleryViewState>>,
    private val viewModel: GalleryViewModel,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        return collector.emit(
            viewModel.stateModifier { FullscreenLoadedModifier(this) },
        )
    }
}
