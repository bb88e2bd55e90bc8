/*
 * Turns each incoming value into an OnSeoCategoryClicked action and emits it downstream; the cast
 * throws if a value is not a ProductSeoCategoryNameWithAction.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.model.general.data.ProductSeoCategoryNameWithAction
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.FlowCollector

class ProductDetailMapCollector16<T>(private val downstream: FlowCollector<ProductDetailAction.OnSeoCategoryClicked>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        this.downstream.emit(ProductDetailAction.OnSeoCategoryClicked(value as ProductSeoCategoryNameWithAction))
    }
}
