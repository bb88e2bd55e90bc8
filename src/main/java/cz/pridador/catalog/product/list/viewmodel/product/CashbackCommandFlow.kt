/*
 * A cold Flow of navigation commands: each collect call collects upstream once through a new
 * CashbackCommandCollector, so commands keep upstream order.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CashbackCommandFlow(
    private val upstream: Flow<Pair<ProductListAction, ProductListViewState>>,
    private val viewModel: ProductListViewModel,
) : Flow<NavCommand> {
    override suspend fun collect(collector: FlowCollector<NavCommand>) {
        upstream.collect(CashbackCommandCollector(collector, viewModel))
    }
}
