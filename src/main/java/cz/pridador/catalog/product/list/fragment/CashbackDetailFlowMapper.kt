/*
 * Turns each ProductCashbackParams from the source flow into one OnCashbackClicked action, one to
 * one and in source order, with nothing buffered or dropped; each collect call starts its own
 * collection of source.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.base.api.detail.misc.navigation.model.data.ProductCashbackParams
import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CashbackDetailFlowMapper(private val source: Flow<ProductCashbackParams>) :
    Flow<ProductListAction.OnCashbackClicked> {

    override suspend fun collect(collector: FlowCollector<ProductListAction.OnCashbackClicked>) {
        source.collect(CashbackDetailCollector(collector))
    }

    class CashbackDetailCollector(private val collector: FlowCollector<ProductListAction.OnCashbackClicked>) : FlowCollector<ProductCashbackParams> {
        override suspend fun emit(value: ProductCashbackParams) {
            // Suspends until downstream has handled the action, so a slow collector also holds
            // back the source.
            collector.emit(ProductListAction.OnCashbackClicked(value))
        }
    }
}
