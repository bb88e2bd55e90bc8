/*
 * Adapts an untyped Flow into a Flow of OnCashbackClicked actions and does the conversion lazily,
 * once per collection.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CashbackParamsFlow(private val flow: Flow<*>) : Flow<ProductDetailAction.OnCashbackClicked> {

    override suspend fun collect(collector: FlowCollector<ProductDetailAction.OnCashbackClicked>) {
        // Each collect call subscribes to the source again, with a fresh adapter.
        flow.collect(CashbackParamsCollector(collector))
    }

}
