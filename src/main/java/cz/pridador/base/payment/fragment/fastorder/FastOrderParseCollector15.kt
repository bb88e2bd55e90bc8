/*
 * Converts each upstream String into an integer address id and forwards it as an OnAddressSelected
 * action.
 */
package cz.pridador.base.payment.fragment.fastorder

import cz.pridador.base.payment.viewmodel.fastorder.FastOrderAction
import kotlinx.coroutines.flow.FlowCollector

class FastOrderParseCollector15(
    private val collector: FlowCollector<FastOrderAction.OnAddressSelected>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val addressId = value as String
        // "42" becomes 42, while non-numeric text throws NumberFormatException.
        collector.emit(FastOrderAction.OnAddressSelected(addressId.toInt()))
    }
}
