/*
 * Forwards the breadcrumbsState of each incoming product list view state to the wrapped collector,
 * as the collecting half of BreadcrumbsStateFlow.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.widget.misc.model.Breadcrumb
import cz.pridador.catalog.product.list.viewmodel.product.ProductListViewState
import kotlinx.coroutines.flow.FlowCollector

internal class BreadcrumbsStateCollector(
    private val collector: FlowCollector<DataResult<List<Breadcrumb>>>,
) : FlowCollector<ProductListViewState> {
    override suspend fun emit(value: ProductListViewState) {
        // States whose breadcrumbsState is null emit nothing.
        value.breadcrumbsState?.let { collector.emit(it) }
    }
}
