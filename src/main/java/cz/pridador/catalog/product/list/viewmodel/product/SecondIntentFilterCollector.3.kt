/*
 * Passes on only pairs whose action is CategoryDescriptionClicked and drops all other pairs;
 * SecondIntentFilterFlow3 wraps each downstream collector in it.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.FlowCollector

internal class SecondIntentFilterCollector(
    private val collector: FlowCollector<Pair<ProductListAction, ProductListViewState>>,
) : FlowCollector<Pair<ProductListAction, ProductListViewState>> {
    override suspend fun emit(value: Pair<ProductListAction, ProductListViewState>) {
        if (value.first is ProductListAction.CategoryDescriptionClicked) collector.emit(value)
    }
}
