/*
 * Wraps a flow of pairs so that collecting it yields only the pairs whose first element is an
 * OnBannerShow event.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChangeIntentFilterFlow(
    private val source: Flow<Pair<*,*>>
): Flow<Pair<*,*>> {
    override suspend fun collect(collector: FlowCollector<Pair<*, *>>) {
        source.collect(ChangeIntentFilterCollector(collector))
    }
}
