/*
 * Wraps an upstream flow so that collecting it yields one count change per upstream value, using
 * an AmountIncrementCollector.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import cz.pridador.base.cart.content.repository.usecase.ChangeCountUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AmountIncrementFlow<T>(private val upstream: Flow<T>): Flow<ChangeCountUseCase.CountChange> {

    override suspend fun collect(collector: FlowCollector<ChangeCountUseCase.CountChange>) {
        // Each collect call creates a fresh collector, so separate collections share no state.
        upstream.collect(AmountIncrementCollector<T>(collector))
    }
}
