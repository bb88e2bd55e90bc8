/*
 * Wraps a downstream collector so that breadcrumb click pairs are forwarded only when the
 * breadcrumb has no data; FilteredStateFlow builds one of these per collection.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import cz.pridador.catalog.product.detail.viewmodel.detail.ProductDetailAction.OnBreadcrumbClicked
import kotlinx.coroutines.flow.FlowCollector

class FilterFlowCollector(
    private val collector: FlowCollector<Pair<OnBreadcrumbClicked, ProductDetailViewState>>
)
:FlowCollector<Pair<OnBreadcrumbClicked, ProductDetailViewState>>{
    // Passes on only breadcrumb clicks that carry no data
    override suspend fun emit(value: Pair<OnBreadcrumbClicked, ProductDetailViewState>) {
        // A pair whose breadcrumb data is non-null is simply dropped: nothing is emitted
        // downstream and no error is raised.
        if (value.first.breadcrumb.data == null) {
            collector.emit(value)
        }
    }
}
