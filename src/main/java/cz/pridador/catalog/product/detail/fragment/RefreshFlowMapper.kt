/*
 * Turns every Unit signal from the upstream flow into the ProductDetailAction.RefreshState action,
 * so each signal yields exactly one refresh action.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RefreshFlowMapper(
    private val flow: Flow<Unit>
) : Flow<ProductDetailAction.RefreshState> {

    override suspend fun collect(collector: FlowCollector<ProductDetailAction.RefreshState>) {
        flow.collect(RefreshFlowCollector(collector))
    }

    class RefreshFlowCollector(
        private val collector: FlowCollector<ProductDetailAction.RefreshState>
    ) : FlowCollector<Unit> {

        /**
         * The Unit value carries no data, so the same RefreshState value is emitted every time.
         */
        override suspend fun emit(value: Unit) {
            collector.emit(ProductDetailAction.RefreshState)
        }

    }

}
