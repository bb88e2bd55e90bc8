/*
 * Unwraps a category-click pair into its suggestion for the downstream collector.
 */
package cz.pridador.catalog.search.viewmodel

import cz.pridador.catalog.search.model.data.CategorySuggest
import kotlinx.coroutines.flow.FlowCollector

public class CategorySuggestCollector(public final val collector: FlowCollector<CategorySuggest>) :
    FlowCollector<Any?> {
    public override suspend fun emit(value: Any?): Unit {
        // Only the pair's first element is read, and any other shape throws ClassCastException.
        return collector.emit((((value as Pair<*, *>).first as SearchAction.OnCategoryClicked).categorySuggest))
    }
}
