/*
 * Turns every Unit signal from the source into an AfterOrderEvent.Closed event, collecting the
 * source anew through ViewStateFlowCollector each time.
 */
package cz.pridador.base.payment.fragment.afterorder

import cz.pridador.base.payment.viewmodel.afterorder.AfterOrderEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ViewStateFlow(private val source: Flow<Unit>) : Flow<AfterOrderEvent.Closed> {
    override suspend fun collect(collector: FlowCollector<AfterOrderEvent.Closed>) {
        source.collect(ViewStateFlowCollector(collector))
    }
}
