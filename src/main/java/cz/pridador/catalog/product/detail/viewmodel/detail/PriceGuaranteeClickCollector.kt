/*
 * Forwards a pair downstream only if its first action is OnPriceGuaranteeClick; other pairs are
 * silently dropped, and the nullable second action is passed on unchanged.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

internal class PriceGuaranteeClickCollector(private val downstream: FlowCollector<Pair<ProductDetailAction, ProductDetailAction?>>) :
    FlowCollector<Pair<ProductDetailAction, ProductDetailAction?>> {
    override suspend fun emit(value: Pair<ProductDetailAction, ProductDetailAction?>) {
        val (action) = value
        if (action is ProductDetailAction.OnPriceGuaranteeClick) downstream.emit(value)
    }
}
