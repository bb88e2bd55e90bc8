/*
 * Combines a retry pair and an init pair into load parameters, building them from the init
 * action's form.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.catalog.shoppinglist.viewmodel.usecase.LoadShoppingListsUseCase

internal class ProcessedIntentsLambda  {

    suspend operator fun invoke(
        retryPair: Pair<ShoppingListAction.OnRetryClicked, ShoppingListViewState>,
        initPair:  Pair<ShoppingListAction.OnViewInitialized, ShoppingListViewState>
    ): LoadShoppingListsUseCase.Params {
        // Params take the form from the OnViewInitialized action, with fromCache always false.
        return LoadShoppingListsUseCase.Params(initPair.first.form, fromCache = false)
    }
}
