/*
 * Passes on only pairs whose action is OnCashbackClicked, unchanged with their state. Every other
 * pair is dropped without reaching the wrapped collector.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.FlowCollector

internal class CashbackIntentFilterCollector(
    private val collector: FlowCollector<Pair<ProductListAction, ProductListViewState>>
) : FlowCollector<Pair<ProductListAction, ProductListViewState>> {

    override suspend fun emit(value: Pair<ProductListAction, ProductListViewState>) {
        if (value.first is ProductListAction.OnCashbackClicked) {
            collector.emit(value)
        }
    }
}
