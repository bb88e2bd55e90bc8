/*
 * Passes a pair downstream only when its first action is OnBreadcrumbClicked and drops every other
 * pair; the nullable second action is forwarded unchanged.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

internal class BreadcrumbClickedCollector(private val downstream: FlowCollector<Pair<ProductDetailAction, ProductDetailAction?>>) :
    FlowCollector<Pair<ProductDetailAction, ProductDetailAction?>> {
    override suspend fun emit(value: Pair<ProductDetailAction, ProductDetailAction?>) {
        val (action) = value
        if (action is ProductDetailAction.OnBreadcrumbClicked) downstream.emit(value)
    }
}
