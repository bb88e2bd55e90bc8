/*
 * Passes on only pairs whose action is ErrorDismissed and drops all other pairs;
 * ThirdIntentFilterFlow2 wraps each downstream collector in it.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.FlowCollector

internal class ThirdIntentFilterCollector(
    private val collector: FlowCollector<Pair<ProductListAction, ProductListViewState>>,
) : FlowCollector<Pair<ProductListAction, ProductListViewState>> {
    override suspend fun emit(value: Pair<ProductListAction, ProductListViewState>) {
        if (value.first is ProductListAction.ErrorDismissed) collector.emit(value)
    }
}
