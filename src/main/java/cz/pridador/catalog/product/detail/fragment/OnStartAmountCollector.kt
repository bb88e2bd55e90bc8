/*
 * Adapts a collector of OnDecreaseProductClicked actions so it can take ProductWithAmount values.
 * Each value is wrapped whole, amount included, and emitted once.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.base.api.catalog.product.api.model.data.ProductWithAmount
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.FlowCollector

class OnStartAmountCollector(
    private val collector: FlowCollector<ProductDetailAction.OnDecreaseProductClicked>,
) : FlowCollector<ProductWithAmount> {
    /**
     * Suspends until the downstream collector returns, so the upstream producer waits for it.
     */
    override suspend fun emit(value: ProductWithAmount) {
        collector.emit(ProductDetailAction.OnDecreaseProductClicked(value))
    }
}
