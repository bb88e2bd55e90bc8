/*
 * Collecting this flow collects the upstream pairs through IntentFilterCollector, so only
 * web-event-emitted pairs reach the collector.
 */
package cz.pridador.base.web.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IntentFilterFlow2(
    private val flow: Flow<Pair<*, *>>,
) : Flow<Pair<*, *>> {
    override suspend fun collect(collector: FlowCollector<Pair<*, *>>) {
        flow.collect(IntentFilterCollector(collector))
    }
}
