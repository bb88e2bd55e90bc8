/*
 * Turns breadcrumb clicks into app actions. emit casts each pair's action to OnBreadcrumbClicked
 * and forwards that breadcrumb's data downstream.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.action.model.data.AppAction
import kotlinx.coroutines.flow.FlowCollector

internal class BreadcrumbDataCollector(private val collector: FlowCollector<AppAction>) :
    FlowCollector<Pair<ProductListAction, ProductListViewState>> {

    override suspend fun emit(value: Pair<ProductListAction, ProductListViewState>) {
        (value.first as ProductListAction.OnBreadcrumbClicked).breadcrumb.data?.let {
            collector.emit(it)
        }
    }

}
