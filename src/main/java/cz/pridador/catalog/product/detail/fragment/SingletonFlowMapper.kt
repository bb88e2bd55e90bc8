/*
 * Turns a Unit flow into a SignalEvent flow by collecting the source through
 * SingletonFlowCollector; each collect call starts the source over.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SingletonFlowMapper(private val source: Flow<Unit>) : Flow<ProductDetailAction.SignalEvent> {

    override suspend fun collect(collector: FlowCollector<ProductDetailAction.SignalEvent>) {
        source.collect(SingletonFlowCollector(collector))
    }
}
