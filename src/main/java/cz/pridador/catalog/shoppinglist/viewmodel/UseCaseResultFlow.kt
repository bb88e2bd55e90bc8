/*
 * Turns each upstream pair into a cache-backed load request through UseCaseResultCollector,
 * whatever the pair contains.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.catalog.shoppinglist.viewmodel.usecase.LoadShoppingListsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UseCaseResultFlow(private val flow: Flow<Pair<*, *>>) :
    Flow<LoadShoppingListsUseCase.Params> {
    override suspend fun collect(collector: FlowCollector<LoadShoppingListsUseCase.Params>) {
        // Each collect call starts a new collection of the upstream flow.
        flow.collect(UseCaseResultCollector(collector))
    }
}
