/*
 * Turns each Unit signal from the upstream flow into the ProductDetailAction.ReloadState action,
 * one action per signal.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReloadFlowMapper(
    private val flow: Flow<Unit>
) : Flow<ProductDetailAction.ReloadState> {

    override suspend fun collect(collector: FlowCollector<ProductDetailAction.ReloadState>) {
        flow.collect(ReloadFlowCollector(collector))
    }

    class ReloadFlowCollector(
        private val collector: FlowCollector<ProductDetailAction.ReloadState>
    ) : FlowCollector<Unit> {

        /**
         * The incoming Unit is ignored and ReloadState takes no argument, so repeated signals
         * produce identical actions.
         */
        override suspend fun emit(value: Unit) {
            collector.emit(ProductDetailAction.ReloadState)
        }

    }

}
