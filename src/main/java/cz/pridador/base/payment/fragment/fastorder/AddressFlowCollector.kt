/*
 * Wraps each upstream value in OnAddressClicked and forwards it downstream.
 */
package cz.pridador.base.payment.fragment.fastorder

import cz.pridador.base.payment.model.fastorder.data.FastOrderAddress
import cz.pridador.base.payment.viewmodel.fastorder.FastOrderAction
import kotlinx.coroutines.flow.FlowCollector

public class AddressFlowCollector<T>(private val collector: FlowCollector<FastOrderAction.OnAddressClicked>): FlowCollector<T> {

    /**
     * A null or non-FastOrderAddress value makes the cast throw, which ends the collection.
     */
    override suspend fun emit(value: T) = collector.emit(FastOrderAction.OnAddressClicked(value as FastOrderAddress))

}
