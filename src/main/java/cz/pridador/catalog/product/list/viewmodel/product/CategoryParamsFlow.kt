/*
 * Exposes an untyped source as a Flow of Category params; each collect call wraps the downstream
 * collector in a new CategoryParamsCollector that does the filtering.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.api.catalog.product.list.navigation.model.ProductListParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CategoryParamsFlow(
    private val source: Flow<Any?>,
) : Flow<ProductListParams.Category> {
    override suspend fun collect(collector: FlowCollector<ProductListParams.Category>) {
        source.collect(CategoryParamsCollector(collector))
    }
}
