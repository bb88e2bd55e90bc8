/*
 * Forwards a pair only when its first action is OnIncreaseAccessoryPromoClicked and drops all
 * others; the second, nullable action is not inspected and passes along as received.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

internal class IncreaseAccessoryPromoCollector(private val downstream: FlowCollector<Pair<ProductDetailAction, ProductDetailAction?>>) :
    FlowCollector<Pair<ProductDetailAction, ProductDetailAction?>> {
    override suspend fun emit(value: Pair<ProductDetailAction, ProductDetailAction?>) {
        val (action) = value
        if (action is ProductDetailAction.OnIncreaseAccessoryPromoClicked) downstream.emit(value)
    }
}
