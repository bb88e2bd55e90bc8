/*
 * Turns each incoming pair into an add-to-list navigation command. The pair's second item is read
 * as the product detail view state. When that state carries a product id, the shopping list router
 * builds the command, which is emitted downstream.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.data
import cz.pridador.base.utils.navigation.command.NavCommand
import kotlinx.coroutines.flow.FlowCollector

class AddToListCommandCollector<T>(
    private val collector: FlowCollector<NavCommand>,
    private val viewModel: ProductDetailViewModel
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val unsafeState = ((value as Pair<*, *>).second as ProductDetailViewState).contentState
        val addToListCommand = unsafeState.data?.let {
            it.product?.product?.id?.let { productId ->
                viewModel.shoppingListRouter.addToList(productId)
            }
        }
        // If the state's data, its product, the nested product or the id is null, this pair emits
        // nothing.
        if (addToListCommand != null) {
            collector.emit(addToListCommand)
        }
    }
}
