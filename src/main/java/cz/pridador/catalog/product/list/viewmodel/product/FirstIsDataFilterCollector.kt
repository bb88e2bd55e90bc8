/*
 * Forwards an action-and-state pair downstream only when its action is OnViewInitialized; every
 * other pair is dropped and nothing is emitted for it.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.FlowCollector

class FirstIsDataFilterCollector(
    private val collector: FlowCollector<Pair<ProductListAction, ProductListViewState>>
) : FlowCollector<Pair<ProductListAction, ProductListViewState>> {
    override suspend fun emit(value: Pair<ProductListAction, ProductListViewState>) {
        if (value.first is ProductListAction.OnViewInitialized) {
            collector.emit(value)
        }
    }
}
