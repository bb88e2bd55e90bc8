/*
 * Wraps an upstream flow so each collected element goes to DecrementAmountCollector, which casts
 * it and emits one count-change request or nothing.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import cz.pridador.catalog.shoppinglist.common.viewmodel.usecase.ChangeSavedCountUseCase.Params as ChangeItemCountAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DecrementAmountFlow(
    private val upstream: Flow<Any>,
) : Flow<ChangeItemCountAction> {
    override suspend fun collect(collector: FlowCollector<ChangeItemCountAction>) {
        upstream.collect(DecrementAmountCollector(collector))
    }
}
