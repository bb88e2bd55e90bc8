/*
 * Turns each category description item it receives into an OnCategoryDescriptionClicked action
 * that carries the item, and emits that action to the wrapped collector, for
 * CategoryDescriptionFlow.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.model.product.data.CategoryDescriptionListItem
import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction
import kotlinx.coroutines.flow.FlowCollector

internal class CategoryDescriptionCollector(
    private val collector: FlowCollector<ProductListAction.OnCategoryDescriptionClicked>,
) : FlowCollector<CategoryDescriptionListItem> {
    override suspend fun emit(value: CategoryDescriptionListItem) {
        collector.emit(ProductListAction.OnCategoryDescriptionClicked(value))
    }
}
