/*
 * Turns any upstream flow into retry-click actions; every collect starts a new collection of the
 * wrapped flow through SingletonFlowCollector.
 */
package cz.pridador.base.payment.fragment.fastorder

import cz.pridador.base.payment.viewmodel.fastorder.FastOrderAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class SingletonFlow(private val flow: Flow<Any?>): Flow<FastOrderAction.OnRetryClicked> {

    override suspend fun collect(collector: FlowCollector<FastOrderAction.OnRetryClicked>) = flow.collect(SingletonFlowCollector(collector))
}
