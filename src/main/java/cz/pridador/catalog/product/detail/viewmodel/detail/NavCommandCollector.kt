package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.FlowCollector
import navigation.shoppinglist.ShoppingListNavigation

class NavCommandCollector<T>(
    private val collector: FlowCollector<NavCommand>,
    private val viewModel: ProductDetailViewModel,
    // Unless another command is given (an Int upstream's addToListByType(value, 7)), upstream must
    // send only favourite-list clicks. Another action type throws here, and the exception ends
    // collection.
    private val command: (ShoppingListNavigation, T) -> NavCommand = { router, value ->
        val action = (value as Pair<*, *>).first as ProductDetailAction.OnFavouriteListItemClicked
        router.addToList(action.productListItem.product.id)
    },
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // One command is emitted for each upstream value.
        collector.emit(command(viewModel.shoppingListRouter, value))
    }
}
