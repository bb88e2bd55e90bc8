/*
 * A cold flow: each collect subscribes to the upstream action–state flow through a new
 * AlzaNeoCollector, so the downstream collector gets one NavCommand for each upstream pair.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction as Action
import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AlzaNeoFlow(
    private val flow: Flow<Pair<Action, ProductDetailViewState>>,
    private val viewModel: ProductDetailViewModel,
) : Flow<NavCommand> {
    override suspend fun collect(collector: FlowCollector<NavCommand>) {
        flow.collect(AlzaNeoCollector(collector, viewModel))
    }
}
