/*
 * Wraps an upstream flow so each collection parses every item through FastOrderParseCollector15
 * into an OnAddressSelected action.
 */
package cz.pridador.base.payment.fragment.fastorder

import cz.pridador.base.payment.viewmodel.fastorder.FastOrderAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FastOrderParseFlow15(
    private val upstream: Flow<*>,
) : Flow<FastOrderAction.OnAddressSelected> {
    override suspend fun collect(collector: FlowCollector<FastOrderAction.OnAddressSelected>) {
        upstream.collect(FastOrderParseCollector15(collector))
    }
}
