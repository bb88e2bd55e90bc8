/*
 * Wraps an untyped stream of view states so that collecting it yields selected-params and
 * product-count pairs, with FilterParamsCountCollector doing the cast and projection on each
 * collect.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.catalog.product.list.model.product.data.ProductFilterParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class FilterParamsCountFlow(
    private val upstream: Flow<*>
) : Flow<Pair<ProductFilterParams?, DataResult<Int>>> {
    override suspend fun collect(collector: FlowCollector<Pair<ProductFilterParams?, DataResult<Int>>>) {
        upstream.collect(FilterParamsCountCollector(collector))
    }
}
