/*
 * A flow of pairs that keeps only those starting with a PageChanged. Each collect call runs the
 * source again through IntentFilterCollectorB.
 */
package cz.pridador.catalog.detail.watchdog.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntentFilterFlowB(
    private val flow: Flow<Pair<*, *>>,
) : Flow<Pair<*, *>> {

    override suspend fun collect(collector: FlowCollector<Pair<*, *>>) {
        flow.collect(IntentFilterCollectorB(collector))
    }
}
