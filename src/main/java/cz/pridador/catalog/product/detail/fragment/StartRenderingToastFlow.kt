/*
 * Derives toast messages from view states. Each collect passes the state stream through
 * StartRenderingToastFlowCollector, which emits a string resource only when a state's toast
 * message produces an event.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StartRenderingToastFlow(private val flow: Flow<ProductDetailViewState>) : Flow<StringResource> {

    override suspend fun collect(collector: FlowCollector<StringResource>) {
        flow.collect(StartRenderingToastFlowCollector(collector))
    }
}
