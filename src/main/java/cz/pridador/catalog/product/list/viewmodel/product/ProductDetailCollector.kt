/*
 * Treats each upstream value as a product id and emits a state modifier whose navCommand opens the
 * product detail for that id via ProductDetailParams.WithId.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.api.catalog.product.detail.navigation.model.ProductDetailParams
import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.FlowCollector
import product.navigation.ProductDetailNavigation

internal class ProductDetailCollector(
    private val collector: FlowCollector<StateModifier<ProductListViewState>>,
    private val viewModel: ProductListViewModel,
    private val productDetailNavigation: ProductDetailNavigation,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The value must be a non-null Int; null or any other type throws and ends collection.
        value as Int
        // The id is captured by the modifier's lambda, so it is applied when the view model runs
        // the modifier.
        collector.emit(viewModel.stateModifier {
            it.copy(
                navCommand = productDetailNavigation.productDetail(
                    ProductDetailParams.WithId(value)
                ),
            )
        })
    }
}
