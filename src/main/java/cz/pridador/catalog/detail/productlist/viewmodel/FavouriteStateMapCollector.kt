/*
 * Adapts a collector so that each product arriving from upstream becomes an add-to-list state
 * modifier for the product list screen.
 */
package cz.pridador.catalog.detail.productlist.viewmodel

import cz.pridador.base.api.catalog.product.api.model.data.ProductEntity
import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.FlowCollector
import navigation.shoppinglist.ShoppingListNavigation

/** Maps each product to a state modifier that opens the add-to-list navigation. */
class FavouriteStateMapCollector(
    private val downstream: FlowCollector<StateModifier<DetailProductListViewState>>,
    private val viewModel: DetailProductListViewModel,
    private val navigation: ShoppingListNavigation,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // Every upstream value must be a ProductEntity; any other type makes this cast throw
        // ClassCastException, which ends the collection.
        val entity = value as ProductEntity
        // The reducer is passed through viewModel.stateModifier before it is emitted, and this
        // emit suspends until the downstream collector returns.
        downstream.emit(viewModel.stateModifier(
            stateModifier = AddToFavouritesStateModifier(
                navigation = navigation,
                entity = entity,
            )
        ))
    }
}
