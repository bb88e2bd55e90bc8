/*
 * Builds a state reducer that sets the screen's navCommand to the add-to-list command that
 * navigation returns for entity.product.id; copy keeps every other field as it was.
 */
package cz.pridador.catalog.detail.productlist.viewmodel

import cz.pridador.base.api.catalog.product.api.model.data.ProductEntity
import navigation.shoppinglist.ShoppingListNavigation

internal class AddToFavouritesStateModifier(
    private val navigation: ShoppingListNavigation,
    private val entity: ProductEntity,
) : (DetailProductListViewState) -> DetailProductListViewState {
    override fun invoke(state: DetailProductListViewState): DetailProductListViewState =
        state.copy(navCommand = navigation.addToList(entity.product.id))
}
