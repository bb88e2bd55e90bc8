/*
 * Turns an untyped upstream flow into delivery-selection actions; every collect starts a new
 * collection of the wrapped flow through DeliveryFlowCollector.
 */
package cz.pridador.base.payment.fragment.fastorder

import cz.pridador.base.payment.viewmodel.fastorder.FastOrderAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class DeliveryFlow(private val flow: Flow<Any?>): Flow<FastOrderAction.OnDeliverySelected> {

    override suspend fun collect(collector: FlowCollector<FastOrderAction.OnDeliverySelected>) = flow.collect(DeliveryFlowCollector(collector))
}
