/*
 * Turns each incoming value into ProductListAction.OnIncreaseProductAmount and emits it to the
 * downstream collector, one value at a time.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.model.product.data.PriceKillerProductWithAmount
import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction
import kotlinx.coroutines.flow.FlowCollector

class PriceKillerAmountCollector<T>(
    private val downstream: FlowCollector<ProductListAction.OnIncreaseProductAmount>
) : FlowCollector<T> {
    /**
     * The value must be a PriceKillerProductWithAmount, or the unchecked cast throws.
     */
    override suspend fun emit(value: T) =
        downstream.emit(ProductListAction.OnIncreaseProductAmount(value as PriceKillerProductWithAmount))
}
