/*
 * Maps a flow of event pairs to cart count changes through DecrementCartAmountCollector; the
 * source must carry only decrease-click events, or collection fails with a cast error.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import cz.pridador.base.cart.content.repository.usecase.ChangeCountUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DecrementCartAmountFlow(
    private val source: Flow<Pair<*,*>>
): Flow<ChangeCountUseCase.CountChange> {
    override suspend fun collect(collector: FlowCollector<ChangeCountUseCase.CountChange>) {
        source.collect(DecrementCartAmountCollector(collector))
    }
}
