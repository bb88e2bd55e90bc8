/*
 * Adapts any upstream flow into a flow of count changes: each collect call subscribes to the
 * upstream again and routes every value through a new AmountInCartCollector.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.cart.content.repository.usecase.ChangeCountUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AmountInCartFlow<T>(
    private val upstream: Flow<T>
) : Flow<ChangeCountUseCase.CountChange> {
    override suspend fun collect(collector: FlowCollector<ChangeCountUseCase.CountChange>) {
        upstream.collect(AmountInCartCollector(collector))
    }
}
