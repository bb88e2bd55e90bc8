/*
 * Turns a Unit signal stream into OnStart actions by collecting the source through
 * OnStartEventFlowCollector, one action per signal.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction.OnStart
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnStartEventFlow(private val flow: Flow<Unit>) : Flow<OnStart> {

    override suspend fun collect(collector: FlowCollector<OnStart>) {
        flow.collect(OnStartEventFlowCollector(collector))
    }
}
