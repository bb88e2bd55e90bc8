/*
 * Narrows an upstream flow to daily slasher click intents by collecting it through
 * IntentFilterCollector.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IntentFilterFlow(
    private val upstream: Flow<Any>,
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(IntentFilterCollector(collector))
    }
}
