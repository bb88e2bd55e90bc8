/*
 * Extracts non-null cashback params from the view state in the second slot of each upstream pair
 * and forwards them in order, dropping pairs whose state has none. The collector class is public,
 * so it can wrap a params collector elsewhere too.
 */
package cz.pridador.catalog.detail.misc.viewmodel.cashback

import cz.pridador.base.api.detail.misc.navigation.model.data.ProductCashbackParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NullableCashbackParamsFlowAlt(val upstream: Flow<Pair<Any, CashbackViewState>>) : Flow<ProductCashbackParams> {
    override suspend fun collect(collector: FlowCollector<ProductCashbackParams>) {
        upstream.collect(NullableCashbackParamsCollector(collector))
    }

    class NullableCashbackParamsCollector(val downstream: FlowCollector<ProductCashbackParams>) :
        FlowCollector<Pair<Any, CashbackViewState>> {
        override suspend fun emit(value: Pair<Any, CashbackViewState>) {
            // The first element of the pair is discarded by destructuring.
            val (_, state) = value
            val params = state.cashbackParams
            if (params != null) downstream.emit(params)
        }
    }
}
