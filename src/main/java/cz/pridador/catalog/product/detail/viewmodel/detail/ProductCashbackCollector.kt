/*
 * For each (action, state) pair, emits the productCashback of an OnCashbackClicked action. A null
 * productCashback emits nothing, and any other action type fails the cast.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.api.detail.misc.navigation.model.data.ProductCashbackParams
import kotlinx.coroutines.flow.FlowCollector

class ProductCashbackCollector<T>(private val collector: FlowCollector<ProductCashbackParams>): FlowCollector<T> {
    override suspend fun emit(value: T) {
        val (action, _) = value as Pair<ProductDetailAction, ProductDetailViewState>
        (action as ProductDetailAction.OnCashbackClicked).productCashback?.let { params ->
            collector.emit(params)
        }
    }
}
