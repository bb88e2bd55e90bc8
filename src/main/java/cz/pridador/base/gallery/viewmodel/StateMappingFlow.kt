/*
 * Builds gallery state modifiers from an untyped upstream: each collection hands the downstream
 * collector, the view model and the navigator to a new GridMappingCollector, which receives every
 * upstream value.
 */
package cz.pridador.base.gallery.viewmodel

import cz.pridador.base.utils.mvi.StateModifier
import gallery.navigation.GalleryNavigator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StateMappingFlow(
    private val upstream: Flow<Any>,
    private val viewModel: GalleryViewModel,
    private val navigator: GalleryNavigator,
) : Flow<StateModifier<GalleryViewState>> {
    override suspend fun collect(collector: FlowCollector<StateModifier<GalleryViewState>>) =
        upstream.collect(
            GridMappingCollector(
                collector = collector,
                viewModel = viewModel,
                navigator = navigator,
            ),
        )
}
