package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.category.model.data.CategoryItem
import cz.pridador.catalog.product.list.viewmodel.product.ProductListAction.OnCategoryClicked
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Nothing is buffered: source is collected only while this flow is collected, one OnCategoryClicked
 * per item.
 */
class CategoryItemFlow(
    private val source: Flow<CategoryItem>,
) : Flow<OnCategoryClicked> {
    override suspend fun collect(collector: FlowCollector<OnCategoryClicked>) {
        val mapCategoryActionsCollector = CategoryItemCollector(collector)
        source.collect(mapCategoryActionsCollector)
    }
}
