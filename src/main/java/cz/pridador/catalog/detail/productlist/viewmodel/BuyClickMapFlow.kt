/*
 * Maps add-to-cart click pairs to the clicked product's buy action, which is passed on as an
 * AppAction.
 */
package cz.pridador.catalog.detail.productlist.viewmodel

import cz.pridador.base.utils.action.model.data.AppAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BuyClickMapFlow(
    private val flow: Flow<Pair<DetailProductListAction, DetailProductListViewState>>
) : Flow<AppAction> {
    override suspend fun collect(collector: FlowCollector<AppAction>) {
        flow.collect {
            // Every action must be OnAddProductToCartClicked or this cast throws; a null
            // onBuyClick emits nothing.
            val product = (it.first as DetailProductListAction.OnAddProductToCartClicked).product
            product.onBuyClick?.let { action -> collector.emit(action) }
        }
    }
}
