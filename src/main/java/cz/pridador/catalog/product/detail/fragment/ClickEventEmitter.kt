/*
 * Maps each Unit signal from upstream to the single ClickEvent action and forwards it downstream.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.FlowCollector

internal class ClickEventEmitter<T>(
    private val collector: FlowCollector<ProductDetailAction.ClickEvent>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast only checks that the value is Unit; any other value throws before the emit.
        value as Unit

        collector.emit(ProductDetailAction.ClickEvent)
    }
}
