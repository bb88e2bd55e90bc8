/*
 * Exposes a pair stream as LoadProductListParams values. Each collect reads the source through a
 * LoadParamsCollector wrapped around the downstream collector.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.catalog.product.list.model.product.data.LoadProductListParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LoadParamsFlow(
    private val source: Flow<Pair<ProductListAction, ProductListViewState>>
) : Flow<LoadProductListParams> {

    override suspend fun collect(collector: FlowCollector<LoadProductListParams>) {
        source.collect(LoadParamsCollector(collector))
    }

}
