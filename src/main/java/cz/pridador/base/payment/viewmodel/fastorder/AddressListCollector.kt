/*
 * Maps each action and state pair to the state's full address list, and emits nothing when the
 * options or their address list are null.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import cz.pridador.base.payment.model.fastorder.data.FastOrderAddress
import kotlinx.coroutines.flow.FlowCollector

internal class AddressListCollector(
    private val collector: FlowCollector<List<FastOrderAddress>>
) : FlowCollector<Pair<FastOrderAction, FastOrderViewState>> {
    override suspend fun emit(value: Pair<FastOrderAction, FastOrderViewState>) {
        value.second.options?.allAddresses?.let { collector.emit(it) }
    }
}
