/*
 * Ignores the received value and emits the same Idle action for every emission, so only how many
 * values arrive and when matters.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.FlowCollector

class ObjectFlowCollector<T>(
    private val collector: FlowCollector<ProductDetailAction.Idle>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(ProductDetailAction.Idle)
    }
}
