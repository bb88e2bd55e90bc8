/*
 * Exposes a flow of product list view states as a flow of breadcrumb results. Each collect call
 * collects upstream once and wraps the caller's collector in BreadcrumbsStateCollector.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.widget.misc.model.Breadcrumb
import cz.pridador.catalog.product.list.viewmodel.product.ProductListViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BreadcrumbsStateFlow(
    private val upstream: Flow<ProductListViewState>,
) : Flow<DataResult<List<Breadcrumb>>> {
    override suspend fun collect(collector: FlowCollector<DataResult<List<Breadcrumb>>>) {
        upstream.collect(BreadcrumbsStateCollector(collector))
    }
}
