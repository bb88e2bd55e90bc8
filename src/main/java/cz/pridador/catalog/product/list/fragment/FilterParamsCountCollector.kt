/*
 * Projects each ParamListViewState to a pair of its selected filter params and its product count
 * result, emitting one pair per state without skipping repeats.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.catalog.product.list.model.product.data.ProductFilterParams
import cz.pridador.catalog.product.list.viewmodel.param.ParamListViewState
import kotlinx.coroutines.flow.FlowCollector

@Suppress("PrivatePropertyName")
class FilterParamsCountCollector<T>(
    private val collector: FlowCollector<Pair<ProductFilterParams?, DataResult<Int>>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as ParamListViewState
        // selectedFilterParams may be null and is passed on as is.
        collector.emit(value.selectedFilterParams to value.productsCnt)
    }
}
