/*
 * Wraps an upstream flow so collectors receive only elements whose Pair first value is
 * CategoriesAction.OnCategoryClicked.
 */
package cz.pridador.catalog.homepage.viewmodel.categories

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CategoryClickedIntentFilter<T>(
    private val upstream: Flow<T>
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        // Each collect call wraps the downstream collector anew, so filtering happens lazily per
        // collection.
        upstream.collect(
            CategoryClickedIntentFilterCollector(collector)
        )
    }
}
