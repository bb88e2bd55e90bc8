package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.FlowCollector

class NavCommandCollector(
    private val collector: FlowCollector<NavCommand>,
    private val viewModel: ProductDetailViewModel
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val pair = value as Pair<*, *>
        // Upstream must send only favourite-list clicks. Another action type throws here, and the
        // exception ends collection.
        val action = pair.first as ProductDetailAction.OnFavouriteListItemClicked
        val productId = action.productListItem.product.id
        collector.emit(viewModel.shoppingListRouter.addToList(productId))
    }
}
