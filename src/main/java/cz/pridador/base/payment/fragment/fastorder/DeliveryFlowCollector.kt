/*
 * Wraps each upstream value in OnDeliverySelected and forwards it downstream.
 */
package cz.pridador.base.payment.fragment.fastorder

import cz.pridador.base.payment.model.fastorder.data.FastOrderDelivery
import cz.pridador.base.payment.viewmodel.fastorder.FastOrderAction
import kotlinx.coroutines.flow.FlowCollector

public class DeliveryFlowCollector<T>(private val collector: FlowCollector<FastOrderAction.OnDeliverySelected>): FlowCollector<T> {

    /**
     * A null or non-FastOrderDelivery value makes the cast throw, which ends the collection.
     */
    override suspend fun emit(value: T) = collector.emit(FastOrderAction.OnDeliverySelected(value as FastOrderDelivery))

}
