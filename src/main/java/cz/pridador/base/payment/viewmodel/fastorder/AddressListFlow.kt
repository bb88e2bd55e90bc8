/*
 * Turns action and state pairs into address lists by collecting the source through
 * AddressListCollector, so states without addresses produce no emission.
 */
package cz.pridador.base.payment.viewmodel.fastorder

import cz.pridador.base.payment.model.fastorder.data.FastOrderAddress
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AddressListFlow(
    private val source: Flow<Pair<FastOrderAction, FastOrderViewState>>
) : Flow<List<FastOrderAddress>> {
    override suspend fun collect(collector: FlowCollector<List<FastOrderAddress>>) {
        source.collect(AddressListCollector(collector))
    }
}
