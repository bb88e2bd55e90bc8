package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.base.api.catalog.product.list.navigation.model.ProductListParams
import kotlinx.coroutines.flow.FlowCollector

/** Extracts product list params from the second element of each intent/state pair. */
class ProductParamsCollector<T>(
    private val collector: FlowCollector<ProductListParams>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val pair = value as Pair<*, *>
        val state = pair.second as ParamListViewState
        // Pairs whose state has null params or null productParams emit nothing, so downstream
        // receives only non-null values.
        state.params?.productParams?.let { collector.emit(it) }
    }
}
