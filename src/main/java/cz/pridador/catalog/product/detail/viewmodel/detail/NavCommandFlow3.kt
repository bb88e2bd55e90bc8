/*
 * Presents a flow of action-and-state pairs as a flow of navigation commands; each collect runs
 * the source again, routing every pair through NavCommandEmitter with this view model.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NavCommandFlow3(
    private val source: Flow<Pair<ProductDetailAction, ProductDetailViewState?>>,
    private val viewModel: ProductDetailViewModel
) : Flow<NavCommand> {
    override suspend fun collect(collector: FlowCollector<NavCommand>) {
        source.collect(NavCommandEmitter(collector, viewModel))
    }
}
