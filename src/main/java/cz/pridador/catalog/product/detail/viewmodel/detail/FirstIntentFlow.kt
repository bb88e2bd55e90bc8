/*
 * Filters action–state pairs lazily: each collect call wraps the given collector in a new
 * FirstIntentFilter and collects the source through it, so only LoadDetailIntent pairs arrive.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FirstIntentFlow(
    private val source: Flow<Pair<ProductDetailAction, ProductDetailViewState>>,
) : Flow<Pair<ProductDetailAction, ProductDetailViewState>> {

    override suspend fun collect(collector: FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>>) {
        source.collect(FirstIntentFilter(collector))
    }
}
