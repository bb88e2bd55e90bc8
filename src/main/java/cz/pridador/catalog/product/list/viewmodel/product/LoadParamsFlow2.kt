/*
 * Turns action/state pairs into LoadProductListParams: each collect runs the upstream flow through
 * a new LoadParamsMapper wrapping the downstream collector, so nothing happens until it is
 * collected.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.catalog.product.list.model.product.data.LoadProductListParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LoadParamsFlow2(
    private val flow: Flow<Pair<ProductListAction, ProductListViewState>>,
) : Flow<LoadProductListParams> {
    override suspend fun collect(collector: FlowCollector<LoadProductListParams>) {
        LoadParamsMapper(collector).let { flow.collect(it) }
    }
}
