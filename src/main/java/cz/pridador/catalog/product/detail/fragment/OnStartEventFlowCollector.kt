/*
 * Replaces every Unit signal with the OnStart action value, so repeated signals emit that same
 * value repeatedly.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction.OnStart
import kotlinx.coroutines.flow.FlowCollector

class OnStartEventFlowCollector(private val collector: FlowCollector<OnStart>
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        collector.emit(OnStart)
    }
}
