/*
 * Turns upstream pairs into Category params. The second element of each Pair is read as a
 * ProductListViewState, and its productListParams go downstream.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.api.catalog.product.list.navigation.model.ProductListParams.Category
import kotlinx.coroutines.flow.FlowCollector

public class CategoryParamsCollector<T>(
    private val collector: FlowCollector<Category>,
) : FlowCollector<T> {
    /**
     * Emits the state's product list params when they are a [Category].
     */
    public override suspend fun emit(value: T) {
        (value as Pair<*, *>).let { (_, state) ->
            val productListParams = (state as ProductListViewState).productListParams
            // Params of any other kind are dropped, so nothing is emitted downstream for that
            // pair.
            if (productListParams is Category) {
                collector.emit(productListParams)
            }
        }
    }
}
