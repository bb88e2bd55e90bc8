/*
 * From a stream of any product list actions, passes on only the pairs whose action is
 * OnActionClicked, typed as such for the downstream collector. All other actions are dropped.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.FlowCollector

internal class ProcessedIntentFirstTypeFilterCollector(
    private val collector: FlowCollector<Pair<ProductListAction.OnActionClicked, ProductListViewState>>,
) : FlowCollector<Pair<ProductListAction, ProductListViewState>> {

    override suspend fun emit(value: Pair<ProductListAction, ProductListViewState>) {
        if (value.first is ProductListAction.OnActionClicked) {
            // The cast matches the is-check above, because only the pair's first element changes
            // type.
            collector.emit(value as Pair<ProductListAction.OnActionClicked, ProductListViewState>)
        }
    }

}
