/*
 * Exposes action/state pairs as a Flow of BuyProduct. Each collect collects the source again and
 * routes every pair through a new BuyProductCollector.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.catalog.product.detail.model.general.data.BuyProduct
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class BuyProductFlow(private val source: Flow<Pair<ProductDetailAction, ProductDetailViewState>>, private val viewModel: ProductDetailViewModel) : Flow<BuyProduct> {
    override suspend fun collect(collector: FlowCollector<BuyProduct>) {
        source.collect(BuyProductCollector(collector, viewModel))
    }
}
