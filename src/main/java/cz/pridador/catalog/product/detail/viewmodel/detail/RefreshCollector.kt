/*
 * Keeps only pairs whose first action is Refresh and drops the rest; both actions in these pairs
 * are non-null, matching the upstream type of RefreshFlow.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

internal class RefreshCollector(private val downstream: FlowCollector<Pair<ProductDetailAction, ProductDetailAction>>) :
    FlowCollector<Pair<ProductDetailAction, ProductDetailAction>> {
    override suspend fun emit(value: Pair<ProductDetailAction, ProductDetailAction>) {
        if (value.first is ProductDetailAction.Refresh) downstream.emit(value)
    }
}
