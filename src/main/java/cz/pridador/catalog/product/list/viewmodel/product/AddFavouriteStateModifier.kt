package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.api.catalog.product.api.model.data.ProductEntity
import navigation.shoppinglist.ShoppingListNavigation

class AddFavouriteStateModifier(
    private val navigation: ShoppingListNavigation,
    private val entity: ProductEntity,
) : (ProductListViewState) -> ProductListViewState {
    /**
     * Only navCommand changes, to an add-to-list target for this product's id.
     */
    override fun invoke(state: ProductListViewState) = state.copy(
        navCommand = navigation.addToList(entity.product.id),
    )
}
