/*
 * Adapts a flow of (action, state) pairs into count-change parameters: on each collect, the
 * downstream collector is wrapped in a new ChangeItemCountCollector.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.catalog.shoppinglist.common.viewmodel.usecase.ChangeSavedCountUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ChangeItemCountFlow2(
    private val source: Flow<Pair<ShoppingListAction, ShoppingListViewState>>,
) : Flow<ChangeSavedCountUseCase.Params> {
    override suspend fun collect(collector: FlowCollector<ChangeSavedCountUseCase.Params>) {
        // Every action is cast to OnIncreaseProductAmount, so upstream must only deliver that
        // type; a cart amount of 2 emits Params with 3.
        source.collect(ChangeItemCountCollector(collector))
    }
}
