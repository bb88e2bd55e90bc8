/*
 * Converts view-initialized actions into load requests. emit casts the pair's action to
 * OnViewInitialized and wraps its params in LoadProductListParams, ignoring the paired state.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.catalog.product.list.model.product.data.LoadProductListParams
import kotlinx.coroutines.flow.FlowCollector

internal class LoadParamsCollector(private val collector: FlowCollector<LoadProductListParams>) :
    FlowCollector<Pair<ProductListAction, ProductListViewState>> {

    override suspend fun emit(value: Pair<ProductListAction, ProductListViewState>) {
        // The source must hold only OnViewInitialized actions, because any other type fails the
        // cast.
        collector.emit(LoadProductListParams((value.first as ProductListAction.OnViewInitialized).params))
    }

}
