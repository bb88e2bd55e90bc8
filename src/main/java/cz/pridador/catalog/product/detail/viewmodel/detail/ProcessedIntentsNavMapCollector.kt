/*
 * Turns each upstream number into a NavCommand by calling the view model's
 * shoppingListRouter.addToListByType.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.FlowCollector

internal class ProcessedIntentsNavMapCollector(
    private val collector: FlowCollector<NavCommand>,
    private val viewModel: ProductDetailViewModel,
) : FlowCollector<Number> {
    override suspend fun emit(value: Number) =
        collector.emit(viewModel.shoppingListRouter.addToListByType(value.toInt(), 8))
}
