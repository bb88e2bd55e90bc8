/*
 * Cold flow that, once collected, runs the source through ProcessedIntentsFourthFilterCollector,
 * so only pairs led by OnRetryClicked reach the collector.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProcessedIntentsFourthFilterFlow(
    private val source: Flow<Pair<*, *>>,
) : Flow<Pair<*, *>> {
    override suspend fun collect(collector: FlowCollector<Pair<*, *>>) {
        source.collect(ProcessedIntentsFourthFilterCollector(collector))
    }
}
