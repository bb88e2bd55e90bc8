/*
 * Turns magazine click and state pairs into navigation commands; each collection creates a new
 * MagazineCommandCollector bound to the given view model, and that collector may skip pairs.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.navigation.command.NavCommand

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MagazineCommandFlow(
    private val upstream: Flow<Pair<ProductDetailAction.HistoryMagazineClick, ProductDetailViewState>>,
    private val viewModel: ProductDetailViewModel,
) : Flow<NavCommand> {
    override suspend fun collect(collector: FlowCollector<NavCommand>) {
        upstream.collect(MagazineCommandCollector(collector, viewModel))
    }
}
