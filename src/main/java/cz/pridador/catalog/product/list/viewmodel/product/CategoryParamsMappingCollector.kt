/*
 * Converts each category navigation parameter into a LoadParams.Params built from its category id,
 * category type and type id, and emits it to the wrapped collector.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.catalog.product.list.viewmodel.product.usecase.LoadParams
import kotlinx.coroutines.flow.FlowCollector
import cz.pridador.base.api.catalog.product.list.navigation.model.ProductListParams

internal class CategoryParamsMappingCollector(
    private val collector: FlowCollector<LoadParams.Params>,
) : FlowCollector<ProductListParams.Category> {

    override suspend fun emit(value: ProductListParams.Category) {
        // Each input gives exactly one output, in the same order and with nothing dropped.
        collector.emit(LoadParams.Params(value.categoryId, value.categoryType, value.categoryTypeId))
    }

}
