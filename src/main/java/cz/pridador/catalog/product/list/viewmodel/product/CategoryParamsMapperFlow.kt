/*
 * Wraps an untyped source as a Flow of Category params; each collect call builds a
 * CategoryParamsMapper around the downstream collector, so non-category states never reach it.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.api.catalog.product.list.navigation.model.ProductListParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CategoryParamsMapperFlow(
    private val source: Flow<Any?>,
) : Flow<ProductListParams.Category> {
    override suspend fun collect(collector: FlowCollector<ProductListParams.Category>) {
        source.collect(CategoryParamsMapper(collector))
    }
}
