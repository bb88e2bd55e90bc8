/*
 * Flow over action–state pairs that lets through only OnBreadcrumbClicked actions, by routing the
 * source through a NavigateIntentFlowCollector on every collect call.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NavigateIntentFlow(
    private val source: Flow<Pair<ProductDetailAction, ProductDetailViewState>>
) : Flow<Pair<ProductDetailAction, ProductDetailViewState>> {
    override suspend fun collect(collector: FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>>) {
        source.collect(NavigateIntentFlowCollector(collector))
    }
}
