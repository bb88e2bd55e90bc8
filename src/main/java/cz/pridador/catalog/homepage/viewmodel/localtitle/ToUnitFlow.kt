/*
 * Turns a flow of pairs into one Unit signal per pair by collecting the source through a
 * ToUnitCollector.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ToUnitFlow(
    private val source: Flow<Pair<*,*>>
): Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(ToUnitCollector(collector))
    }
}
