package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.catalog.shoppinglist.viewmodel.usecase.LoadShoppingListsUseCase
import kotlinx.coroutines.flow.FlowCollector

class FormMapCollector(
    private val collector: FlowCollector<LoadShoppingListsUseCase.Params>
) : FlowCollector<Pair<*, *>> {

    override suspend fun emit(value: Pair<*, *>) {
        // Any action other than OnViewRestarted throws ClassCastException.
        val intent: ShoppingListAction.OnViewRestarted =
            value.first as ShoppingListAction.OnViewRestarted
        // A restart never requests a remote reload; only the form comes from the intent.
        val params = LoadShoppingListsUseCase.Params(
            form = intent.form,
            fromCache = false)
        return collector.emit(params)
    }
}
