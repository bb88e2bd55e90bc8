/*
 * Adapts any upstream flow into a flow of ProductListViewState modifiers. Each collection
 * re-collects the source through a new ReloadSectionCollector, which shares this flow's use case
 * and view model.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.UseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ReloadSectionFlow(
    private val source: Flow<Any?>,
    private val useCase: UseCase<Any?, *>,
    private val viewModel: ProductListViewModel
) : Flow<StateModifier<ProductListViewState>> {
    override suspend fun collect(collector: FlowCollector<StateModifier<ProductListViewState>>) {
        source.collect(ReloadSectionCollector(collector, useCase, viewModel))
    }
}
