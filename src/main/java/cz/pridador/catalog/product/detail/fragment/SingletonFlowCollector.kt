/*
 * Replaces each Unit value with the same SignalEvent action, one per value, suspending until the
 * downstream collector returns.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.FlowCollector

class SingletonFlowCollector(private val collector: FlowCollector<ProductDetailAction.SignalEvent>)
    : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        collector.emit(ProductDetailAction.SignalEvent)
    }
}
