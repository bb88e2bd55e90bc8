/*
 * Wraps each value it receives in OnNavCommandInvoked and emits it to the downstream collector in
 * arrival order.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.FlowCollector

class CommandFlowCollector<T>(
    private val collector: FlowCollector<ProductDetailAction.OnNavCommandInvoked>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is null or not a NavCommand fails the cast and throws.
        collector.emit(ProductDetailAction.OnNavCommandInvoked(value as NavCommand))
    }
}
