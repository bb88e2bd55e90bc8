/*
 * Cold flow that, once collected, feeds the source through ProcessedIntentsFilterCollector, so
 * only pairs led by OnPaymentCardSelected get through.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProcessedIntentsFilterFlow(
    private val source: Flow<Pair<*, *>>,
) : Flow<Pair<*, *>> {
    override suspend fun collect(collector: FlowCollector<Pair<*, *>>) {
        source.collect(ProcessedIntentsFilterCollector(collector))
    }
}
