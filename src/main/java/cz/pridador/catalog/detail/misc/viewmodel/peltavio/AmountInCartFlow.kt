/*
 * Adapts a flow of command-and-state pairs into a flow of cart amounts, which is the input type
 * CartUpdateFlow takes.
 */
package cz.pridador.catalog.detail.misc.viewmodel.peltavio

import cz.pridador.catalog.detail.misc.viewmodel.peltavio.PeltaVioIntent as Command
import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/* Mapping flow used by PeltaVioViewModel */

class AmountInCartFlow(private val upstream: Flow<Pair<Command, PeltaVioViewState>>) : Flow<AmountInCart> {
    override suspend fun collect(collector: FlowCollector<AmountInCart>) {
        // Each call to collect starts a fresh collection of upstream and routes every pair through
        // a new AmountInCartCollector.
        upstream.collect(AmountInCartCollector(collector))
    }
}
