/*
 * Wraps a downstream collector and forwards only pairs whose first element is an OnViewInitialized
 * intent, silently dropping every other pair.
 */
package cz.pridador.catalog.detail.misc.viewmodel.peltavio

import cz.pridador.catalog.detail.misc.viewmodel.peltavio.PeltaVioIntent.OnViewInitialized
import kotlinx.coroutines.flow.FlowCollector

class InitFilterCollector(private val collector: FlowCollector<Pair<Any?, Any?>>) :
    FlowCollector<Pair<Any?, Any?>> {

    override suspend fun emit(pair: Pair<Any?, Any?>) {
        if (pair.first is OnViewInitialized) {
            collector.emit(pair)
        }
    }
}
