package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Pipeline: Pair<ProductListAction, ProductListViewState> → Pair<ProductListAction, ProductListViewState>
// (keeps only breadcrumb clicks whose breadcrumb has no data)
class BreadcrumbFilterFlow(private val source: Flow<Pair<ProductListAction, ProductListViewState>>) : Flow<Pair<ProductListAction, ProductListViewState>> {
    /**
     * Each collect call collects source anew through the filter; values keep their upstream order.
     */
    override suspend fun collect(collector: FlowCollector<Pair<ProductListAction, ProductListViewState>>) {
        source.collect(BreadcrumbFilterCollector(collector))
    }
}
