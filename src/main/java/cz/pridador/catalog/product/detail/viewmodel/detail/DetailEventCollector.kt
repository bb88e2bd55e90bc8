/*
 * Forwards a pair downstream only when its first action is OnDetailEvent; other pairs are dropped
 * without error, and the second action, possibly null, passes untouched.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

internal class DetailEventCollector(private val downstream: FlowCollector<Pair<ProductDetailAction, ProductDetailAction?>>) :
    FlowCollector<Pair<ProductDetailAction, ProductDetailAction?>> {
    override suspend fun emit(value: Pair<ProductDetailAction, ProductDetailAction?>) {
        val (action) = value
        if (action is ProductDetailAction.OnDetailEvent) downstream.emit(value)
    }
}
