/*
 * Wraps every CategoryItem received in an OnCategoryClicked holding that item and passes it to the
 * wrapped collector.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.category.model.data.CategoryItem
import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction.OnCategoryClicked
import kotlinx.coroutines.flow.FlowCollector

class CategoryItemCollector(private val collector: FlowCollector<OnCategoryClicked>) :
    FlowCollector<CategoryItem> {
    override suspend fun emit(value: CategoryItem) {
        // The upstream emitter waits here until downstream has handled the action.
        collector.emit(
            OnCategoryClicked(value)
        )
    }
}
