/*
 * Maps each incoming ProductListParams to a LoadProductListParams built from it and emits exactly
 * one result per input value to the wrapped collector.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.api.catalog.product.list.navigation.model.ProductListParams
import cz.pridador.catalog.product.list.model.product.data.LoadProductListParams
import kotlinx.coroutines.flow.FlowCollector

internal class LoadProductListParamsMapCollector<T>(
    private val collector: FlowCollector<LoadProductListParams>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast throws ClassCastException when the upstream value is not ProductListParams.
        val navigationParams = with(value as ProductListParams) { LoadProductListParams(this) }
        return collector.emit(navigationParams)
    }
}
