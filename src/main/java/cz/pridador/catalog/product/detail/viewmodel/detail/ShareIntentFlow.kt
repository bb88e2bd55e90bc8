/*
 * Flow over action–state pairs that passes on only OnFavouriteProductClicked actions, routing the
 * source through a ShareIntentFlowCollector on each collect call.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShareIntentFlow(
    private val source: Flow<Pair<ProductDetailAction, ProductDetailViewState>>
) : Flow<Pair<ProductDetailAction, ProductDetailViewState>> {
    override suspend fun collect(collector: FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>>) {
        source.collect(ShareIntentFlowCollector(collector))
    }
}
