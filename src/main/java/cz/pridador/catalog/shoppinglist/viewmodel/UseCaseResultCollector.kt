/*
 * Ignores the content of each pair and emits a cache-load request for every pair it receives.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.catalog.shoppinglist.viewmodel.usecase.LoadShoppingListsUseCase
import kotlinx.coroutines.flow.FlowCollector

class UseCaseResultCollector(private val collector: FlowCollector<LoadShoppingListsUseCase.Params>) :
    FlowCollector<Pair<*, *>> {
    override suspend fun emit(value: Pair<*, *>) {
        // A new Params with fromCache = true is built per pair, so three upstream pairs give three
        // emissions.
        collector.emit(LoadShoppingListsUseCase.Params(fromCache = true))
    }
}
