/*
 * Reducer returning a copy of the view state whose shoppingList is replaced by what
 * shoppingListNavigation.addToList returns for the entity's product id, with other fields
 * unchanged.
 */
package cz.pridador.catalog.detail.misc.viewmodel.peltavio

import cz.pridador.catalog.detail.misc.viewmodel.peltavio.PeltaVioViewState as ViewState
import cz.pridador.base.api.catalog.product.api.model.data.ProductEntity
import navigation.shoppinglist.ShoppingListNavigation

@PublishedApi
internal class AddToListStateModifier(
    private val shoppingListNavigation: ShoppingListNavigation,
    private val entity: ProductEntity
) : (ViewState) -> ViewState {
    override fun invoke(state: ViewState) = state.copy(
        shoppingList = shoppingListNavigation.addToList(entity.product.id)
    )
}
