/*
 * Collector that takes category listing parameters and forwards one product-in-category load
 * request per element to the downstream collector.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.api.catalog.product.list.navigation.model.ProductListParams
import cz.pridador.catalog.product.list.model.product.data.LoadProductsParams
import kotlinx.coroutines.flow.FlowCollector

class CategoryToProductsMapper(
    private val collector: FlowCollector<LoadProductsParams.ProductsInCategory>
) : FlowCollector<ProductListParams.Category> {
    override suspend fun emit(value: ProductListParams.Category) {
        // The three category fields are passed by position, so their order must follow the
        // ProductsInCategory constructor parameters.
        collector.emit(
            LoadProductsParams.ProductsInCategory(
                value.categoryId,
                value.categoryType,
                value.categoryTypeId
            )
        )
    }
}
