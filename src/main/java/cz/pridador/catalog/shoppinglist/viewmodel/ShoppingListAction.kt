/*
 * Defines the closed set of intents passed into the shopping-list MVI flow. Each member is either
 * a singleton object with no payload or a data class carrying the ids, products, titles or
 * use-case parameters its handler needs. The members split into On-prefixed event names and plain
 * operation names such as Refresh, CreateShoppingList or DeleteProductFromShoppingList. Because
 * the class is sealed, an exhaustive when over it must gain a branch whenever a member is added.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.base.api.catalog.product.api.model.data.ProductEntity
import cz.pridador.base.api.shoppinglist.api.model.data.ShoppingListProduct
import cz.pridador.catalog.shoppinglist.common.viewmodel.usecase.ChangeSavedCountUseCase
import cz.pridador.catalog.shoppinglist.common.viewmodel.usecase.DeleteProductFromShoppingListUseCase
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.mvi.MviIntent

sealed class ShoppingListAction : MviIntent {
    /**
     * A null form is allowed here and in OnViewRestarted, so handlers cannot assume a form is
     * present.
     */
    data class OnViewInitialized(val form: Form?) : ShoppingListAction()
    data class OnViewRestarted(val form: Form?) : ShoppingListAction()
    /**
     * List ids are Long here and in SelectTab and OnShoppingListChanged, while product ids are Int
     * throughout.
     */
    data class OnShoppingListSelected(val listId: Long) : ShoppingListAction()

    data class OnProductClicked(val productId: Int) : ShoppingListAction()
    data class OnProductBuyClicked(val product: ShoppingListProduct) : ShoppingListAction()
    data class OnIncreaseProductAmount(val product: ShoppingListProduct) : ShoppingListAction()
    data class OnDecreaseProductAmount(val product: ShoppingListProduct) : ShoppingListAction()
    /**
     * Carries the product together with btnText and requestCode, while OnProductAmountSelected
     * below carries only the amount, so that intent names no product by itself.
     */
    data class OnProductAmountClicked(val product: ShoppingListProduct, val btnText: String, val requestCode: Int) : ShoppingListAction()
    data class OnProductAmountSelected(val amount: Int) : ShoppingListAction()
    data class OnProductMoveClicked(val productId: Int) : ShoppingListAction()
    data class OnProductDeleteClicked(val productId: Int) : ShoppingListAction()
    data class OnAvailabilityClicked(val productId: Int) : ShoppingListAction()

    data class OnCreateListClicked(val name: String) : ShoppingListAction()
    data class OnCreateListTitleChanges(val title: String) : ShoppingListAction()
    data class OnChangeTitleClicked(val name: String) : ShoppingListAction()

    object OnCancelClicked : ShoppingListAction()
    object OnRetryClicked : ShoppingListAction()
    object OnRefreshRequested : ShoppingListAction()
    object OnBackClicked : ShoppingListAction()
    object OnAddProductClicked : ShoppingListAction()
    object OnSaveClicked : ShoppingListAction()
    object OnDeleteListClicked : ShoppingListAction()
    object OnConfirmClicked : ShoppingListAction()
    object OnDismissed : ShoppingListAction()
    object OnShareClicked : ShoppingListAction()

    /**
     * The intents ShoppingListViewModel handles: loading and selecting lists, editing their titles
     * and acting on their products.
     */
    object Refresh : ShoppingListAction()
    object OnShoppingListCreated : ShoppingListAction()
    data class OnUserChanged(val isLoggedIn: Boolean) : ShoppingListAction()
    /**
     * The id is nullable, so tab selection must handle the case where no list id is given.
     */
    data class SelectTab(val shoppingListId: Long?) : ShoppingListAction()
    data class OnShoppingListChanged(val shoppingListId: Long, val isCurrent: Boolean) : ShoppingListAction()
    /**
     * Carries a complete ShoppingListViewState rather than individual fields.
     */
    data class RestoreState(val state: ShoppingListViewState) : ShoppingListAction()
    object ShowLoading : ShoppingListAction()

    object CreateShoppingList : ShoppingListAction()
    data class CreateShoppingListTab(val title: String) : ShoppingListAction()
    data class UpdateTemporaryListTitle(val title: String) : ShoppingListAction()
    data class RenameShoppingList(val title: String) : ShoppingListAction()

    data class ShowProductDetail(val productId: Int) : ShoppingListAction()
    data class LoadGalsaLix(val productId: Int) : ShoppingListAction()
    data class AddToCart(val product: ShoppingListProduct) : ShoppingListAction()
    data class AddAllToCart(val products: List<ProductEntity>) : ShoppingListAction()
    /**
     * SaveProduct and UnsaveProduct take the same Params type, so only the subclass tells which of
     * the two operations is meant.
     */
    data class SaveProduct(val product: ChangeSavedCountUseCase.Params) : ShoppingListAction()
    data class UnsaveProduct(val product: ChangeSavedCountUseCase.Params) : ShoppingListAction()
    /**
     * The count is a Long, while OnProductAmountSelected delivers an Int amount, so passing one
     * into the other needs a widening conversion such as toLong().
     */
    data class UpdateProductCountInShoppingList(val productId: Int, val count: Long) : ShoppingListAction()
    /**
     * Wraps the use-case Params, whereas OnProductDeleteClicked carries only a product id.
     */
    data class DeleteProductFromShoppingList(val product: DeleteProductFromShoppingListUseCase.Params) : ShoppingListAction()
    object NavigateToHomepage : ShoppingListAction()
}
