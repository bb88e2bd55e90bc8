/*
 * Adapts a flow of product list types into a flow of state modifiers, routing each type through
 * ProductListTypeStateCollector with the same view model.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.catalog.product.list.model.product.data.ProductList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProductListTypeStateFlow(
        private val flow: Flow<ProductList.Type>,
        private val viewModel: ProductListViewModel
) : Flow<StateModifier<ProductListViewState>> {
    /**
     * Collection is cold, so each collector starts its own upstream collection and gets its own
     * collector wrapper bound to the shared view model.
     */
    override suspend fun collect(collector: FlowCollector<StateModifier<ProductListViewState>>) {
        flow.collect(ProductListTypeStateCollector(collector, viewModel))
    }
}
