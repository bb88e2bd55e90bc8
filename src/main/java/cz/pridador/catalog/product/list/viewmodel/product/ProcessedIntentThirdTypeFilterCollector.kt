/*
 * From a stream of any product list actions, passes on only the pairs whose action is
 * EmptyStateClicked, typed as such. All other actions are dropped.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.FlowCollector

internal class ProcessedIntentThirdTypeFilterCollector(
    private val collector: FlowCollector<Pair<ProductListAction.EmptyStateClicked, ProductListViewState>>,
) : FlowCollector<Pair<ProductListAction, ProductListViewState>> {

    override suspend fun emit(value: Pair<ProductListAction, ProductListViewState>) {
        if (value.first is ProductListAction.EmptyStateClicked) {
            // The cast matches the is-check above, because only the pair's first element changes
            // type.
            collector.emit(value as Pair<ProductListAction.EmptyStateClicked, ProductListViewState>)
        }
    }

}
