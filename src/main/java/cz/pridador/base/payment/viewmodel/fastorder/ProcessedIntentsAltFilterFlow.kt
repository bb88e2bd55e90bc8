/*
 * Cold flow that, once collected, runs the source through ProcessedIntentsAltFilterCollector, so
 * only pairs led by OnViewLoaded reach the collector.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProcessedIntentsAltFilterFlow(
    private val source: Flow<Pair<*, *>>,
) : Flow<Pair<*, *>> {
    override suspend fun collect(collector: FlowCollector<Pair<*, *>>) {
        source.collect(ProcessedIntentsAltFilterCollector(collector))
    }
}
