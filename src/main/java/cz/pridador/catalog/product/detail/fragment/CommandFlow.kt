/*
 * Turns a flow of NavCommand values into OnNavCommandInvoked actions by collecting the source
 * through CommandFlowCollector, one action per command.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CommandFlow(
    private val flow: Flow<NavCommand>
) : Flow<ProductDetailAction.OnNavCommandInvoked> {
    override suspend fun collect(collector: FlowCollector<ProductDetailAction.OnNavCommandInvoked>) {
        // Each collect call subscribes to the source afresh and suspends until it finishes.
        flow.collect(CommandFlowCollector(collector))
    }
}
