/*
 * Adapts a flow of command-and-state pairs into a flow of PeltaVioParams, producing one for each
 * pair through ProductIdMapCollector.
 */
package cz.pridador.catalog.detail.misc.viewmodel.peltavio

import cz.pridador.catalog.detail.misc.viewmodel.peltavio.PeltaVioIntent as Command
import cz.pridador.catalog.detail.common.viewmodel.peltavio.usecase.LoadPeltaVioUseCase.PeltaVioParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/* Mapping flow used by PeltaVioViewModel */

class ProductIdMapFlow(private val upstream: Flow<Pair<Command, PeltaVioViewState>>) : Flow<PeltaVioParams> {
    override suspend fun collect(collector: FlowCollector<PeltaVioParams>) {
        // The state half of each pair is ignored; only the command's product id reaches the
        // collector.
        upstream.collect(ProductIdMapCollector(collector))
    }
}
