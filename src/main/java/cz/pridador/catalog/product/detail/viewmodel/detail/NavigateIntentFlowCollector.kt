/*
 * Drops every pair except those whose action is OnBreadcrumbClicked. Matches are forwarded
 * unchanged, view state included, in the order the source emits them.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

class NavigateIntentFlowCollector(
    private val downstream: FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>>
) : FlowCollector<Pair<ProductDetailAction, ProductDetailViewState>> {
    override suspend fun emit(value: Pair<ProductDetailAction, ProductDetailViewState>) {
        if (value.first is ProductDetailAction.OnBreadcrumbClicked) {
            downstream.emit(value)
        }
    }
}
