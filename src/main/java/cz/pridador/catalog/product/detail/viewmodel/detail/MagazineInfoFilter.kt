/*
 * Lets a buy-click pair through only when the state has loaded content whose product is a magazine
 * and the state asks for the magazine buy info.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.utils.mvi.getData
import kotlinx.coroutines.flow.FlowCollector

class MagazineInfoFilter(
    private val collector: FlowCollector<Pair<ProductDetailAction.OnBuyClicked, ProductDetailViewState>>,
) : FlowCollector<Pair<ProductDetailAction.OnBuyClicked, ProductDetailViewState>> {

    override suspend fun emit(value: Pair<ProductDetailAction.OnBuyClicked, ProductDetailViewState>) {
        val state = value.second
        val content = state.contentState.getData()
        // Missing content, product or product type counts as not a magazine, so such clicks are
        // dropped.
        val isMagazine = content?.product?.productType?.isMagazine() == true
        if (isMagazine && state.shouldShowBuyMagazineInfo) {
            collector.emit(value)
        }
    }
}
