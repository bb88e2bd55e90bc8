/*
 * Wraps a source flow so that collecting it collects the source through a
 * NonCategoryParamsCollector, dropping pairs whose params are Category.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Pipeline: Pair<ProductListAction, ProductListViewState> → Pair<ProductListAction, ProductListViewState>
// (keeps only non-Category params)
class NonCategoryParamsFlow(private val source: Flow<Pair<ProductListAction, ProductListViewState>>) : Flow<Pair<ProductListAction, ProductListViewState>> {
    override suspend fun collect(collector: FlowCollector<Pair<ProductListAction, ProductListViewState>>) {
        // Each collect call collects source anew with a fresh filter.
        source.collect(NonCategoryParamsCollector(collector))
    }
}
