/*
 * Flow that wraps its upstream so collectors receive only pairs whose first element is a
 * SingletonEventOne intent.
 */
package cz.pridador.base.debug.viewmodel.serverlist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FourthIntentFilterFlow(private val upstream: Flow<Pair<*, *>>) : Flow<Pair<*, *>> {

    override suspend fun collect(collector: FlowCollector<Pair<*, *>>) {
        upstream.collect(FourthIntentFilterCollector(collector))
    }

}
