/*
 * Replaces every Unit signal with the MagazineIntent action value and emits it, so each signal
 * yields exactly one action.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction.MagazineIntent
import kotlinx.coroutines.flow.FlowCollector

class OnStartMappedFlowCollector(private val collector: FlowCollector<MagazineIntent>
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        collector.emit(MagazineIntent)
    }
}
