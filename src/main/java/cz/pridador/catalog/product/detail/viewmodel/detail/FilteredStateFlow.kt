/*
 * Filters a stream of breadcrumb click and view state pairs by routing each collection through a
 * fresh FilterFlowCollector.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction.OnBreadcrumbClicked
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredStateFlow(
    private val upstream: Flow<Pair<OnBreadcrumbClicked, ProductDetailViewState>>
) : Flow<Pair<OnBreadcrumbClicked, ProductDetailViewState>> {
    override suspend fun collect(collector: FlowCollector<Pair<OnBreadcrumbClicked, ProductDetailViewState>>) {
        // Pairs pass through unchanged and in upstream order, and upstream is collected again on
        // every collect.
        upstream.collect(FilterFlowCollector(collector))
    }
}
