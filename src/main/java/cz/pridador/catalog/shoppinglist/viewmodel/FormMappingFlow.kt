/*
 * Flow that maps each upstream value to LoadShoppingListsUseCase.Params through
 * FormMappingCollector.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.catalog.shoppinglist.viewmodel.usecase.LoadShoppingListsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FormMappingFlow(
    private val upstream: Flow<Any?>
) : Flow<LoadShoppingListsUseCase.Params> {
    override suspend fun collect(collector: FlowCollector<LoadShoppingListsUseCase.Params>) {
        // Upstream values must be pairs led by OnViewInitialized, or the casts in
        // FormMappingCollector throw during collection.
        upstream.collect(FormMappingCollector(collector))
    }
}
