/*
 * Adapts an action-and-state flow into a flow of gallery navigation commands, using the view
 * model's gallery router through GalleryCommandCollector.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GalleryCommandFlow(private val upstream: Flow<Pair<ProductDetailAction, ProductDetailViewState>>, private val viewModel: ProductDetailViewModel) : Flow<NavCommand> {
    override suspend fun collect(collector: FlowCollector<NavCommand>) {
        // The view model is handed to the collector, which reads its router on each click.
        upstream.collect(
            GalleryCommandCollector(
                collector = collector,
                viewModel = viewModel
            )
        )
    }
}
