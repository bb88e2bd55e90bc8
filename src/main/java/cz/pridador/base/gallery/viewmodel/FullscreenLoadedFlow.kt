/*
 * Maps any upstream flow to gallery state modifiers: each collection runs the upstream through a
 * FullscreenLoadedMapCollector, so every upstream value produces one fullscreen-loaded modifier
 * and the values themselves are discarded.
 */
package cz.pridador.base.gallery.viewmodel

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FullscreenLoadedFlow(
    private val upstream: Flow<*>,
    private val viewModel: GalleryViewModel,
) : Flow<StateModifier<GalleryViewState>> {
    override suspend fun collect(collector: FlowCollector<StateModifier<GalleryViewState>>) =
        upstream.collect(
            FullscreenLoadedMapCollector(
                collector = collector,
                viewModel = viewModel,
            ),
        )
}
