/*
 * Turns every upstream pair into a cache-backed load request, whatever the pair contains.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.catalog.shoppinglist.viewmodel.usecase.LoadShoppingListsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ListUpdateResultFlow(
    private val flow: Flow<Pair<*, *>>,
) : Flow<LoadShoppingListsUseCase.Params> {
    override suspend fun collect(collector: FlowCollector<LoadShoppingListsUseCase.Params>) {
        // Each collect call starts a new collection of the upstream flow, and each emitted pair
        // becomes one Params.
        flow.collect(UseCaseResultCollector(collector))
    }
}
