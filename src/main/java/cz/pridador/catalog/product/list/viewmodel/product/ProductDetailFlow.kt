/*
 * Adapts an untyped flow of product ids into a flow of state modifiers. Each collect subscribes
 * upstream again and sends every value through a new ProductDetailCollector, giving one detail
 * navigation modifier per id.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import product.navigation.ProductDetailNavigation

internal class ProductDetailFlow(
    private val flow: Flow<Any?>,
    private val viewModel: ProductListViewModel,
    private val productDetailNavigation: ProductDetailNavigation,
): Flow<StateModifier<ProductListViewState>> {
    override suspend fun collect(
        collector: FlowCollector<StateModifier<ProductListViewState>>,
    ) {
        flow.collect(ProductDetailCollector(collector, viewModel, productDetailNavigation))
    }
}
