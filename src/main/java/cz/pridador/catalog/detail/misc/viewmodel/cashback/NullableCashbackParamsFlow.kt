/*
 * Pulls cashback params out of the view state carried as the second element of each upstream pair,
 * and ignores the first element. States whose params are null are skipped, so collectors see only
 * the states that have params.
 */
package cz.pridador.catalog.detail.misc.viewmodel.cashback

import cz.pridador.base.api.detail.misc.navigation.model.data.ProductCashbackParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NullableCashbackParamsFlow(
    private val upstream: Flow<Pair<Any, CashbackViewState>>
) : Flow<ProductCashbackParams> {

    override suspend fun collect(collector: FlowCollector<ProductCashbackParams>) {
        upstream.collect(InnerCollector(collector))
    }

    private class InnerCollector(
        private val downstream: FlowCollector<ProductCashbackParams>
    ) : FlowCollector<Pair<Any, CashbackViewState>> {

        override suspend fun emit(value: Pair<Any, CashbackViewState>) {
            val params = value.second.cashbackParams
            // A null value emits nothing and does not end the flow; later pairs are still handled.
            if (params != null) {
                downstream.emit(params)
            }
        }
    }
}
