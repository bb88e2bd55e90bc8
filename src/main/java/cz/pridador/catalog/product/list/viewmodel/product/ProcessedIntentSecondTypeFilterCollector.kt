/*
 * From a stream of any product list actions, forwards only the pairs whose action is
 * OnCategoryVoucherAvailabilitySet, typed as that action. Every other action is left out.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.FlowCollector

internal class ProcessedIntentSecondTypeFilterCollector(
    private val collector: FlowCollector<Pair<ProductListAction.OnCategoryVoucherAvailabilitySet, ProductListViewState>>,
) : FlowCollector<Pair<ProductListAction, ProductListViewState>> {

    override suspend fun emit(value: Pair<ProductListAction, ProductListViewState>) {
        if (value.first is ProductListAction.OnCategoryVoucherAvailabilitySet) {
            // The cast matches the is-check just above, because only the first element of the pair
            // changes type.
            collector.emit(value as Pair<ProductListAction.OnCategoryVoucherAvailabilitySet, ProductListViewState>)
        }
    }

}
