/*
 * Narrows an upstream flow of action pairs to breadcrumb clicks: each collect call wraps the
 * caller's collector in a new BreadcrumbClickedCollector and collects upstream through it.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BreadcrumbClickedFlow(
    private val upstream: Flow<Pair<ProductDetailAction, ProductDetailAction?>>,
) : Flow<Pair<ProductDetailAction, ProductDetailAction?>> {
    override suspend fun collect(collector: FlowCollector<Pair<ProductDetailAction, ProductDetailAction?>>) {
        upstream.collect(BreadcrumbClickedCollector(collector))
    }
}
