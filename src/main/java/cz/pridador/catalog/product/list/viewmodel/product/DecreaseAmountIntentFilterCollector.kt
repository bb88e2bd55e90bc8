/*
 * Passes on only pairs whose action is OnDecreaseProductAmount, keeping their state as it is.
 * Every other pair is silently dropped before the wrapped collector.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.FlowCollector

internal class DecreaseAmountIntentFilterCollector(
    private val collector: FlowCollector<Pair<ProductListAction, ProductListViewState>>
) : FlowCollector<Pair<ProductListAction, ProductListViewState>> {

    override suspend fun emit(value: Pair<ProductListAction, ProductListViewState>) {
        if (value.first is ProductListAction.OnDecreaseProductAmount) {
            collector.emit(value)
        }
    }

}
