/*
 * A flow adapter whose collection yields only the source's view-initialized pairs, filtered
 * through FirstIntentFilterCollector.
 */
package cz.pridador.catalog.homepage.viewmodel.categories

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FirstIntentFilterFlow(private val source: Flow<Pair<CategoriesAction, Any>>) : Flow<Pair<CategoriesAction, Any>> {

    override suspend fun collect(collector: FlowCollector<Pair<CategoriesAction, Any>>) {
        // Each collect call collects the source again.
        source.collect(FirstIntentFilterCollector(collector))
    }
}
