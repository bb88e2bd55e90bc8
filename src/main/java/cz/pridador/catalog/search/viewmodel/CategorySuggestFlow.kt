/*
 * Exposes an untyped flow of category-click pairs as a flow of category suggestions by adapting
 * each collector through CategorySuggestCollector.
 */
package cz.pridador.catalog.search.viewmodel

import cz.pridador.catalog.search.model.data.CategorySuggest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class CategorySuggestFlow(private val source: Flow<*>) :
    Flow<CategorySuggest> {
    public override suspend fun collect(collector: FlowCollector<CategorySuggest>) {
        source.collect(CategorySuggestCollector(collector))
    }
}
