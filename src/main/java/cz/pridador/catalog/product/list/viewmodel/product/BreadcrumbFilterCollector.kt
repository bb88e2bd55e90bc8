/*
 * Passes on only those breadcrumb clicks whose breadcrumb carries null data, dropping the rest
 * without emitting anything.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.FlowCollector

class BreadcrumbFilterCollector(private val downstream: FlowCollector<Pair<ProductListAction, ProductListViewState>>) : FlowCollector<Pair<ProductListAction, ProductListViewState>> {
    override suspend fun emit(
        value: Pair<ProductListAction, ProductListViewState>
    ) {
        // Every upstream action must be OnBreadcrumbClicked; any other action makes this cast
        // throw ClassCastException.
        if (
            (
                    value.first as ProductListAction.OnBreadcrumbClicked
            ).breadcrumb.data == null
        ) {
            downstream.emit(value)
        }
    }
}
