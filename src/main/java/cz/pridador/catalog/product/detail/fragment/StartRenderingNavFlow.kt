/*
 * Derives navigation commands from view states. Each collect runs the state stream through
 * StartRenderingNavFlowCollector, so only commands that can execute reach downstream.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StartRenderingNavFlow(private val flow: Flow<ProductDetailViewState>) : Flow<NavCommand> {

    override suspend fun collect(collector: FlowCollector<NavCommand>) {
        flow.collect(StartRenderingNavFlowCollector(collector))
    }
}
