/*
 * Turns a Unit signal stream into MagazineIntent actions by collecting the source through
 * OnStartMappedFlowCollector, which emits one action per signal.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction.MagazineIntent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnStartMappedFlow(private val flow: Flow<Unit>) : Flow<MagazineIntent> {

    override suspend fun collect(collector: FlowCollector<MagazineIntent>) {
        flow.collect(OnStartMappedFlowCollector(collector))
    }
}
