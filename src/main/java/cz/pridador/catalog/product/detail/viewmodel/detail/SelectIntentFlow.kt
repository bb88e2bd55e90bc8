/*
 * Narrows an upstream of (action, state) pairs to OnSectionClicked actions by collecting the
 * upstream through a SelectIntentCollector that wraps the downstream collector.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SelectIntentFlow(private val upstream: Flow<Pair<ProductDetailAction, ProductDetailViewState>>) :
    Flow<Pair<ProductDetailAction, ProductDetailViewState>> {
    override suspend fun collect(collector: FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>>) =
        upstream.collect(SelectIntentCollector(collector))
}
