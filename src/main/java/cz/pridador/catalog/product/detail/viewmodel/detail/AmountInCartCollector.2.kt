/*
 * Adapts a downstream collector of cart amounts to receive increase-product action pairs,
 * forwarding one amount per pair.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart
import kotlinx.coroutines.flow.FlowCollector

public class AmountInCartCollector(private val collector: FlowCollector<AmountInCart>): FlowCollector<Pair<ProductDetailAction.OnIncreaseProductClicked, *>> {
    public override suspend fun emit(payload: Pair<ProductDetailAction.OnIncreaseProductClicked, *>) {
        // The pair's second element is never read.
        collector.emit(payload.first.product.amountInCart)
    }
}
