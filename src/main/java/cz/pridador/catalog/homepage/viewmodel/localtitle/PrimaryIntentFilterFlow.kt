/*
 * Narrows an upstream flow to share click intents through PrimaryIntentFilterCollector, created
 * anew for each collect.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PrimaryIntentFilterFlow(
    private val upstream: Flow<Any>,
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(PrimaryIntentFilterCollector(collector))
    }
}
