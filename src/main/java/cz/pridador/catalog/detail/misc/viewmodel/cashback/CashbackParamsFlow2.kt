/*
 * Adapts a stream of pairs led by an OnViewInitialized action into a stream of that action's
 * cashback params; the second element of each pair is never read.
 */
package cz.pridador.catalog.detail.misc.viewmodel.cashback

import cz.pridador.base.api.detail.misc.navigation.model.data.ProductCashbackParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CashbackParamsFlow(
    private val actionsFlow: Flow<Pair<ProductCashbackAction.OnViewInitialized, *>>
) : Flow<ProductCashbackParams> {

    override suspend fun collect(collector: FlowCollector<ProductCashbackParams>) {
        actionsFlow.collect(InnerCollector(collector))
    }

    private class InnerCollector(
        private val collector: FlowCollector<ProductCashbackParams>
    ) : FlowCollector<Pair<ProductCashbackAction.OnViewInitialized, *>> {

        override suspend fun emit(value: Pair<ProductCashbackAction.OnViewInitialized, *>) {
            // Forwards exactly one params value per upstream pair, in upstream order, with no null
            // check or filtering.
            collector.emit(value.first.params)
        }
    }
}
