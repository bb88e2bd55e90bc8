/*
 * Extracts the product id from each detail view state and forwards only non-null ids, so states
 * without loaded content emit nothing.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.base.utils.mvi.getData
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailViewState
import kotlinx.coroutines.flow.FlowCollector

// Collector behind ProductIdFlow; skips states without a product id
class ProductIdCollector(
    private val downstream : FlowCollector<Int>
) : FlowCollector<ProductDetailViewState> {

    override suspend fun emit(value: ProductDetailViewState) {
        // The result is null when getData() returns null or when any later step of the chain is
        // null.
        val transformed = value.contentState.getData()?.product?.product?.id
        if (transformed != null) {
            downstream.emit(transformed)
        }
    }
}
