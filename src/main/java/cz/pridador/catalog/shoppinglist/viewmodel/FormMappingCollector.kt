/*
 * Collector that turns each incoming action/state pair into load parameters and emits them to the
 * wrapped collector.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.catalog.shoppinglist.viewmodel.usecase.LoadShoppingListsUseCase
import kotlinx.coroutines.flow.FlowCollector

class FormMappingCollector<T>(private val collector: FlowCollector<LoadShoppingListsUseCase.Params>): FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as Pair<*, *>).let {
            // The pair's first element must be OnViewInitialized, or the cast throws; its form is
            // passed on, and fromCache is always false here.
            collector.emit(LoadShoppingListsUseCase.Params((it.first as ShoppingListAction.OnViewInitialized).form, fromCache = false))
        }
    }
}
