/*
 * Collects the source flow through InitFilterCollector, so downstream collectors receive only the
 * OnViewInitialized pairs, in source order.
 */
package cz.pridador.catalog.detail.misc.viewmodel.peltavio

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InitFilterFlow(private val source: Flow<Pair<Any?, Any?>>) :
    Flow<Pair<Any?, Any?>> {

    override suspend fun collect(collector: FlowCollector<Pair<Any?, Any?>>) {
        source.collect(InitFilterCollector(collector))
    }
}
