/*
 * Wraps the productListParams of each pair's state in LoadProductListParams, ignoring the action,
 * and emits the result; the trailing ?: Unit gives the expression body its Unit result when the
 * params are null.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.catalog.product.list.model.product.data.LoadProductListParams
import kotlinx.coroutines.flow.FlowCollector

internal class LoadParamsMapper(
    private val collector: FlowCollector<LoadProductListParams>,
) : FlowCollector<Pair<ProductListAction, ProductListViewState>> {
    // States without product list params are skipped.
    override suspend fun emit(value: Pair<ProductListAction, ProductListViewState>) =
        value.second.productListParams
            ?.let { LoadProductListParams(it) }
            ?.let { collector.emit(it) }
            ?: Unit
}
