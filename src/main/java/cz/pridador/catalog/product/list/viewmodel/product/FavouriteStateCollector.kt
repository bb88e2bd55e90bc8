/*
 * Turns each collected value, which must be a ProductEntity, into a StateModifier that the view
 * model builds from an AddFavouriteStateModifier, then emits it downstream.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.mvi.stateModifier
import cz.pridador.base.api.catalog.product.api.model.data.ProductEntity
import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.FlowCollector
import navigation.shoppinglist.ShoppingListNavigation

class FavouriteStateCollector<T>(
    private val collector: FlowCollector<StateModifier<ProductListViewState>>,
    private val viewModel: ProductListViewModel,
    private val navigation: ShoppingListNavigation,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The reducer changes only navCommand, pointing it at the add-to-list target for that
        // product's id.
        val modifier = viewModel.stateModifier(
            reducer = AddFavouriteStateModifier(navigation, value as ProductEntity),
        )
        collector.emit(modifier)
    }
}
