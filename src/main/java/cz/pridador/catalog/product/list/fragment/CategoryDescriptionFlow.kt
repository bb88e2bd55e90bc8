/*
 * Maps a flow of category description items to a flow of OnCategoryDescriptionClicked actions.
 * Each collect call runs one collection of upstream through CategoryDescriptionCollector, so items
 * map one to one and keep their order.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.model.product.data.CategoryDescriptionListItem
import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CategoryDescriptionFlow(
    private val upstream: Flow<CategoryDescriptionListItem>,
) : Flow<ProductListAction.OnCategoryDescriptionClicked> {
    override suspend fun collect(
        collector: FlowCollector<ProductListAction.OnCategoryDescriptionClicked>,
    ) {
        upstream.collect(CategoryDescriptionCollector(collector))
    }
}
