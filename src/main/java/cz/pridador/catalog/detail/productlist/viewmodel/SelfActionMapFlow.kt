/*
 * Maps show-detail click pairs to the clicked product's self action, which is emitted downstream
 * as an AppAction.
 */
package cz.pridador.catalog.detail.productlist.viewmodel

import cz.pridador.base.utils.action.model.data.AppAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelfActionMapFlow(
    private val flow: Flow<Pair<DetailProductListAction, DetailProductListViewState>>
) : Flow<AppAction> {
    override suspend fun collect(collector: FlowCollector<AppAction>) {
        flow.collect {
            // Every action must be OnShowProductDetailClicked or this cast throws; a null self
            // emits nothing.
            val product = (it.first as DetailProductListAction.OnShowProductDetailClicked).product
            product.self?.let { action -> collector.emit(action) }
        }
    }
}
