/*
 * Turns each action-and-state pair into a navigation command that adds the favourited product to a
 * shopping list, built by the view model's shopping list router.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.FlowCollector

class NavCommandEmitter<T>(
    private val downstream: FlowCollector<NavCommand>,
    private val viewModel: ProductDetailViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val productId = ((value as Pair<*, *>).first as ProductDetailAction.OnFavouriteProductClicked).product.product.id
        // The router builds one command per pair, and that command is emitted downstream before
        // emit returns.
        return downstream.emit(viewModel.shoppingListRouter.addToList(productId))
    }
}
