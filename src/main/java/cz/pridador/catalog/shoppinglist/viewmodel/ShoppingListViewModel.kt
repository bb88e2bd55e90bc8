/*
 * Turns user actions on a shopping list screen into state modifiers for an MVI view model. Each
 * action type is read as its own intent stream and mapped to the data its handler needs. The four
 * resulting flows are merged into one, so modifiers reach the state in whatever order their
 * streams emit. Product clicks become a navigation command in state, while amount and count
 * changes go through the injected use cases.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.base.api.catalog.product.detail.navigation.model.ProductDetailParams
import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.product.viewmodel.usecase.AmountPickerUseCase
import cz.pridador.catalog.shoppinglist.common.viewmodel.usecase.ChangeSavedCountUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import product.navigation.ProductDetailNavigation

/**
 * Passes the initial screen state to the base class and keeps the use cases and navigation that
 * the intent streams delegate to.
 */
internal class ShoppingListViewModel(
    viewState: ShoppingListViewState,
    private val changeSavedCountUseCase: ChangeSavedCountUseCase,
    private val productDetailNavigation: ProductDetailNavigation,
    private val amountPickerUseCase: AmountPickerUseCase,
) : MviViewModel<ShoppingListViewState>(viewState) {

    /**
     * The amount picker opens with the product's current cart amount, 1 as its second argument,
     * the action's button text and the request code. A count change is dropped when the product's
     * onChangeItemCountClick is null. Otherwise that click and the chosen count, for example 3,
     * become one ChangeItemCountAction.
     */
    override fun processedIntents(): Flow<StateModifier<ShoppingListViewState>> = merge(
        intents<ShoppingListAction.OnAddProductClicked>()
            .launchWithDynamicPlaceholder(),

        intents<ShoppingListAction.OnProductClicked>()
            .map { (action, _) -> action.product.id }
            .let(openProductDetail(productDetailNavigation)),

        intents<ShoppingListAction.OnProductAmountClicked>()
            .mapNotNull { (action, _) ->
                AmountPickerUseCase.AmountPickerData(
                    action.product.amountInCart.amount,
                    1,
                    action.btnText,
                    action.requestCode,
                )
            }
            .pickerStateFlow(amountPickerUseCase),

        intents<ShoppingListAction.OnChangeItemCountClicked>()
            .map { (action, _) -> action.count to action.product }
            .mapNotNull { (count, product) ->
                product.onChangeItemCountClick?.let { click -> ChangeSavedCountUseCase.ChangeItemCountAction(click, count) }
            }
            .changeCountStateFlow(changeSavedCountUseCase),
    )

    /**
     * Shows the description of the given error as a one-time message.
     */
    private val errorMessageModifier: (ErrorData) -> StateModifier<ShoppingListViewState> = { error ->
        stateModifier { copy(message = Event(error.description)) }
    }

    /**
     * Builds success, dismissal and error handlers; each of them reports its outcome through [onResult]
     * and the error handler also shows the given message.
     */
    private val resultHandlers = { onResult: (Boolean) -> StateModifier<ShoppingListViewState> ->
        Triple(
            { onResult(true) },
            { onResult(false) },
            { message: StringResource ->
                stateModifier { copy(message = Event(message)) }.plus(onResult(false))
            },
        )
    }

    /**
     * Returned as a function so it can be applied with let to a flow of product ids. Each id, for
     * example 42, becomes a modifier that sets navCommand to the detail route built from
     * ProductDetailParams.WithId(42).
     */
    private fun openProductDetail(
        navigation: ProductDetailNavigation,
    ): (Flow<Int>) -> Flow<StateModifier<ShoppingListViewState>> = { productIds ->
        productIds.map { id ->
            stateModifier { copy(navCommand = navigation.productDetail(ProductDetailParams.WithId(id))) }
        }
    }
}
