/*
 * Adapts any upstream flow into a stream of gallery state modifiers: each collection collects the
 * upstream through a CloseGalleryMapCollector, so every upstream value yields one close-gallery
 * modifier.
 */
package cz.pridador.base.gallery.viewmodel

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CloseGalleryFlow(
    private val upstream: Flow<*>,
    private val viewModel: GalleryViewModel,
) : Flow<StateModifier<GalleryViewState>> {
    override suspend fun collect(collector: FlowCollector<StateModifier<GalleryViewState>>) =
        upstream.collect(
            CloseGalleryMapCollector(
                collector = collector,
                viewModel = viewModel,
            ),
        )
}
