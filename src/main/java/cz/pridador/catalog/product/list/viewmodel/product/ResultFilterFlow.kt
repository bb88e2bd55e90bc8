/*
 * Wraps an action-and-state flow so that collectors receive only pairs whose action is
 * OnViewInitialized, tested by FirstIsDataFilterCollector.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResultFilterFlow(
    private val flow: Flow<Pair<ProductListAction, ProductListViewState>>
) : Flow<Pair<ProductListAction, ProductListViewState>> {
    override suspend fun collect(collector: FlowCollector<Pair<ProductListAction, ProductListViewState>>) {
        flow.collect(FirstIsDataFilterCollector(collector))
    }
}
