/*
 * Wraps an upstream flow of category parameters so that collecting it yields subcategories.
 * Nothing runs until collect is called.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.api.catalog.product.list.navigation.model.ProductListParams
import cz.pridador.catalog.product.list.viewmodel.product.usecase.Category2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CategoryParamsMapFlow(
    private val upstream: Flow<ProductListParams.Category>
) : Flow<Category2.Subcategory> {

    /**
     * Each collect call starts a new upstream collection. Each value is mapped and emitted
     * downstream before the upstream continues.
     */
    override suspend fun collect(collector: FlowCollector<Category2.Subcategory>) =
        upstream.collect(CategoryParamsMapCollector<ProductListParams.Category>(collector))
}
