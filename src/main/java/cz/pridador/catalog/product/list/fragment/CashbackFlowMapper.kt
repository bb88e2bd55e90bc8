/*
 * Maps a flow of ProductCashbackParams to OnCashbackClicked actions: collect wraps the downstream
 * collector so each source value is wrapped and passed on in order.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.base.api.detail.misc.navigation.model.data.ProductCashbackParams
import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CashbackFlowMapper(private val source: Flow<ProductCashbackParams>) :
    Flow<ProductListAction.OnCashbackClicked> {

    override suspend fun collect(collector: FlowCollector<ProductListAction.OnCashbackClicked>) {
        // Returns only when source completes, and any exception thrown by source or by the
        // downstream collector comes out of this call.
        source.collect(CashbackCollector(collector))
    }

    class CashbackCollector(private val collector: FlowCollector<ProductListAction.OnCashbackClicked>) : FlowCollector<ProductCashbackParams> {
        override suspend fun emit(value: ProductCashbackParams) {
            collector.emit(ProductListAction.OnCashbackClicked(value))
        }
    }
}
