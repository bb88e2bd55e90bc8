/*
 * Keeps only pairs whose first action is OnDetailIntent; unlike the breadcrumb and event filters,
 * both actions here are non-null, and rejected pairs are dropped.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

internal class DetailIntentCollector(private val downstream: FlowCollector<Pair<ProductDetailAction, ProductDetailAction>>) :
    FlowCollector<Pair<ProductDetailAction, ProductDetailAction>> {
    override suspend fun emit(value: Pair<ProductDetailAction, ProductDetailAction>) {
        if (value.first is ProductDetailAction.OnDetailIntent) downstream.emit(value)
    }
}
