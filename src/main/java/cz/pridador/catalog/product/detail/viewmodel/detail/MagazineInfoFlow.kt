/*
 * Narrows a flow of buy-click and state pairs to those MagazineInfoFilter accepts. A new filter is
 * built on each collect call, so every collector gets its own.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MagazineInfoFlow(
    private val source: Flow<Pair<ProductDetailAction.OnBuyClicked, ProductDetailViewState>>,
) : Flow<Pair<ProductDetailAction.OnBuyClicked, ProductDetailViewState>> {

    override suspend fun collect(collector: FlowCollector<Pair<ProductDetailAction.OnBuyClicked, ProductDetailViewState>>) {
        source.collect(MagazineInfoFilter(collector))
    }
}
