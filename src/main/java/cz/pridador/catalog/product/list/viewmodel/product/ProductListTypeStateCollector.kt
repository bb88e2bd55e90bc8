/*
 * Turns each list type emitted upstream into a state modifier for the product list view model and
 * forwards it downstream, so there is one modifier per type.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.stateModifier
import cz.pridador.catalog.product.list.model.product.data.ProductList
import kotlinx.coroutines.flow.FlowCollector

internal class ProductListTypeStateCollector(
        private val collector: FlowCollector<StateModifier<ProductListViewState>>,
        private val viewModel: ProductListViewModel
) : FlowCollector<ProductList.Type> {

    override suspend fun emit(value: ProductList.Type) {
        // The view model's stateModifier helper wraps a new ProductListTypeStateModifier for this
        // value, and the resulting modifier is emitted rather than applied here.
        return collector.emit(viewModel.stateModifier(reducer = ProductListTypeStateModifier(value)))
    }

}
