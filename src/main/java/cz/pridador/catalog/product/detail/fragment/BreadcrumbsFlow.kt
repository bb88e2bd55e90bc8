/*
 * Cold flow of breadcrumb lists taken from view states. Each collect subscribes to upstream
 * through a new BreadcrumbsCollector, so skipped states leave gaps instead of emitting empty
 * lists.
 */
package cz.pridador.catalog.product.detail.fragment

import cz.pridador.base.widget.misc.model.Breadcrumb
import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BreadcrumbsFlow(
    private val upstream: Flow<ProductDetailViewState>
) : Flow<List<Breadcrumb>> {
    override suspend fun collect(collector: FlowCollector<List<Breadcrumb>>) {
        upstream.collect(BreadcrumbsCollector<ProductDetailViewState>(collector))
    }
}
