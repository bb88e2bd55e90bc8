/*
 * Turns each collected category navigation parameter into a Category2.Subcategory and forwards it
 * to the wrapped collector. It is the per-value step of CategoryParamsMapFlow.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.api.catalog.product.list.navigation.model.ProductListParams
import cz.pridador.catalog.product.list.viewmodel.product.usecase.Category2
import kotlinx.coroutines.flow.FlowCollector

internal class CategoryParamsMapCollector<T>(
    private val downstream: FlowCollector<Category2.Subcategory>
) : FlowCollector<T> {

    /**
     * The cast means a value that is not ProductListParams.Category throws ClassCastException
     * before anything is emitted.
     */
    override suspend fun emit(value: T) =
        downstream.emit(
            Category2.Subcategory(
                (value as ProductListParams.Category).categoryId,
                value.categoryType,
                value.categoryTypeId
            )
        )
}
