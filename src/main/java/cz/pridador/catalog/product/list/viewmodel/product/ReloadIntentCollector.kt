/*
 * Passes through only the pairs whose action is RetryClicked, unchanged, and quietly drops every
 * other action.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.FlowCollector

internal class ReloadIntentCollector(
    private val collector: FlowCollector<Pair<ProductListAction, ProductListViewState>>,
) : FlowCollector<Pair<ProductListAction, ProductListViewState>> {
    override suspend fun emit(value: Pair<ProductListAction, ProductListViewState>) {
        // For example, a RetryClicked pair is emitted again as it is, while an OnViewInitialized
        // pair is ignored.
        if (value.first is ProductListAction.RetryClicked) {
            collector.emit(
                value = value,
            )
        }
    }
}
