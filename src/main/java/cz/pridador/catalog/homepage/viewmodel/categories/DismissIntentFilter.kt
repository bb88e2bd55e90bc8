/*
 * Wraps an upstream flow so collectors receive only elements whose Pair first value is
 * CategoriesAction.Dismiss.
 */
package cz.pridador.catalog.homepage.viewmodel.categories

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DismissIntentFilter<T>(
    private val upstream: Flow<T>
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        // Each collect call wraps the downstream collector anew, so filtering happens per
        // collection.
        upstream.collect(
            DismissIntentFilterCollector(collector)
        )
    }
}
