/*
 * A Flow of ProductCashbackParams that collects the source pairs on demand and emits the non-null
 * cashback params of each pair via ProductCashbackCollector.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.base.api.detail.misc.navigation.model.data.ProductCashbackParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductCashbackFlow(
    private val source: Flow<Pair<ProductDetailAction, ProductDetailViewState>>,
) : Flow<ProductCashbackParams> {

    override suspend fun collect(collector: FlowCollector<ProductCashbackParams>) {
        source.collect(ProductCashbackCollector(collector))
    }
}
