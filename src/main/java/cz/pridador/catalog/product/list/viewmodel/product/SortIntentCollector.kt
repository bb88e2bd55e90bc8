/*
 * Lets through only the pairs whose action is OnBreadcrumbClicked and forwards the whole pair, so
 * the state is still there downstream.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.FlowCollector

internal class SortIntentCollector(
    private val collector: FlowCollector<Pair<ProductListAction, ProductListViewState>>,
) : FlowCollector<Pair<ProductListAction, ProductListViewState>> {
    override suspend fun emit(value: Pair<ProductListAction, ProductListViewState>) {
        // Actions that don't match are dropped without error, unlike in the collectors that cast.
        if (value.first is ProductListAction.OnBreadcrumbClicked) {
            collector.emit(
                value = value,
            )
        }
    }
}
