/*
 * Forwards each incoming value downstream as an OnProductClicked action; a value that is not a
 * ProductWithAmount makes the cast throw and ends collection.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.base.api.catalog.product.api.model.data.ProductWithAmount
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.FlowCollector

class ProductDetailMapCollector63<T>(private val downstream: FlowCollector<ProductDetailAction.OnProductClicked>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        this.downstream.emit(ProductDetailAction.OnProductClicked(value as ProductWithAmount))
    }
}
