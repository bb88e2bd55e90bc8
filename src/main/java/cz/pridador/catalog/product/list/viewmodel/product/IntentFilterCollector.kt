/*
 * Passes on only pairs whose action is OnViewInitialized, with state untouched. All other pairs
 * are dropped, so the wrapped collector sees initialization only.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.FlowCollector

internal class IntentFilterCollector(
    private val collector: FlowCollector<Pair<ProductListAction, ProductListViewState>>
) : FlowCollector<Pair<ProductListAction, ProductListViewState>> {

    override suspend fun emit(value: Pair<ProductListAction, ProductListViewState>) {
        if (value.first is ProductListAction.OnViewInitialized) {
            collector.emit(value)
        }
    }

}
