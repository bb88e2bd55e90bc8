/*
 * Wraps each incoming string in an AR-model click action and emits it downstream in the order
 * received.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.FlowCollector

// Collector behind MappedStringFlow
class MappedStringCollector(
    private val downstream : FlowCollector<ProductDetailAction.OnShowArModelClicked>
) : FlowCollector<String> {

    /**
     * Nothing is filtered, so empty strings pass through too.
     */
    override suspend fun emit(value: String) {
        downstream.emit(ProductDetailAction.OnShowArModelClicked(value))
    }
}
