/*
 * Maps each Unit signal from upstream to the single Reload action and forwards it downstream.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.FlowCollector

internal class ReloadEmitter<T>(
    private val collector: FlowCollector<ProductDetailAction.Reload>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Only checks that the value is Unit; anything else throws and no Reload is emitted.
        value as Unit

        collector.emit(ProductDetailAction.Reload)
    }
}
