package cz.pridador.base.payment.viewmodel.fastorder

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold flow: each collect call collects source again, through a fresh IntentTypeCollector.
 */
internal class PassThroughFlow(private val source: Flow<FastOrderAction>) : Flow<FastOrderAction> {
    override suspend fun collect(collector: FlowCollector<FastOrderAction>) {
        source.collect(IntentTypeCollector(collector))
    }
}
