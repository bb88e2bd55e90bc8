/*
 * Filters a flow of empty commands paired with view states, letting FilteredStateCollector drop
 * each pair whose state has a null productId.
 */
package cz.pridador.catalog.detail.misc.viewmodel.peltavio

import cz.pridador.catalog.detail.misc.viewmodel.peltavio.PeltaVioIntent as Command
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/* Filtering flow used by PeltaVioViewModel */

class FilteredStateFlow(
    private val upstream: Flow<Pair<Command.Empty, PeltaVioViewState>>,
) : Flow<Pair<Command.Empty, PeltaVioViewState>> {
    override suspend fun collect(collector: FlowCollector<Pair<Command.Empty, PeltaVioViewState>>) {
        // Surviving pairs are emitted unchanged and in upstream order, and each collection starts
        // a new upstream run.
        upstream.collect(FilteredStateCollector(collector))
    }
}
