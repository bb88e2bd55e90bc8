/*
 * Turns action/state pairs into CountChange values: each collect wraps the downstream collector in
 * a new AmountDecrementMapper and runs the upstream flow through it, so nothing happens until it
 * is collected.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.cart.content.repository.usecase.ChangeCountUseCase.CountChange
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AmountDecrementFlow(
    private val flow: Flow<Pair<ProductListAction, ProductListViewState>>,
) : Flow<CountChange> {
    override suspend fun collect(collector: FlowCollector<CountChange>) {
        AmountDecrementMapper(collector).let { flow.collect(it) }
    }
}
