/*
 * Passes on only the pairs whose action is OnViewInitialized, and forwards each one unchanged with
 * its state.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.FlowCollector

internal class RefreshIntentCollector(
    private val collector: FlowCollector<Pair<ProductListAction, ProductListViewState>>,
) : FlowCollector<Pair<ProductListAction, ProductListViewState>> {
    override suspend fun emit(value: Pair<ProductListAction, ProductListViewState>) {
        // This uses an is-check rather than a cast, so other actions are dropped quietly instead
        // of throwing.
        if (value.first is ProductListAction.OnViewInitialized) {
            collector.emit(
                value = value,
            )
        }
    }
}
