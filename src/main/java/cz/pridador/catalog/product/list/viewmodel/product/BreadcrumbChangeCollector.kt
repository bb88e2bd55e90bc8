/*
 * Forwards a breadcrumb click, paired with the view state, to the wrapped collector only when the
 * clicked breadcrumb differs from the last entry of the state's breadcrumb data.
 * BreadcrumbChangeFlow puts it between the source and the real collector.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.mvi.data
import cz.pridador.base.widget.misc.model.Breadcrumb
import kotlinx.coroutines.flow.FlowCollector

class BreadcrumbChangeCollector(
    private val collector: FlowCollector<Pair<ProductListAction.OnBreadcrumbClicked, ProductListViewState>>,
) : FlowCollector<Pair<ProductListAction.OnBreadcrumbClicked, ProductListViewState>> {

    override suspend fun emit(value: Pair<ProductListAction.OnBreadcrumbClicked, ProductListViewState>) {
        // Skip clicks on the breadcrumb that is already the last one shown
        if (value.first.breadcrumb != value.second.breadcrumbsState.data?.last()) {
            collector.emit(value)
        }
    }

}
