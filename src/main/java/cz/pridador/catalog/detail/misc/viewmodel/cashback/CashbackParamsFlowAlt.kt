/*
 * Turns each incoming pair into the params carried by its OnViewInitialized action and drops the
 * pair's second element. The collector is a public nested class, so it can also be built and used
 * outside this flow.
 */
package cz.pridador.catalog.detail.misc.viewmodel.cashback

import cz.pridador.base.api.detail.misc.navigation.model.data.ProductCashbackParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CashbackParamsFlowAlt(private val flow: Flow<Pair<ProductCashbackAction.OnViewInitialized, *>>) : Flow<ProductCashbackParams> {
    override suspend fun collect(collector: FlowCollector<ProductCashbackParams>) {
        flow.collect(CashbackParamsCollector(collector));
    }

    class CashbackParamsCollector(val collector: FlowCollector<ProductCashbackParams>) :
        FlowCollector<Pair<ProductCashbackAction.OnViewInitialized, *>> {
        override suspend fun emit(value: Pair<ProductCashbackAction.OnViewInitialized, *>) {
            collector.emit(value.first.params)
        }
    }
}
