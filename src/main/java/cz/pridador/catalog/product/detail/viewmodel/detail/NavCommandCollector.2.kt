/*
 * For each Int received, emits the command that the shopping list router's addToListByType builds
 * from that value and the fixed second argument 7.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.navigation.command.NavCommand

import kotlinx.coroutines.flow.FlowCollector

internal class NavCommandCollector(
    private val collector: FlowCollector<NavCommand>,
    private val viewModel: ProductDetailViewModel,
) : FlowCollector<Int> {
    override suspend fun emit(
        value: Int,
    ) {
        collector.emit(
            viewModel.shoppingListRouter.addToListByType(value, 7),
        )
    }
}
