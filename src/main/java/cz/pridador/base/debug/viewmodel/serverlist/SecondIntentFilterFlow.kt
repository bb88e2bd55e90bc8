/*
 * Flow that wraps an upstream so each collection sees only pairs whose first element is an
 * OnChangeHeaderClicked intent.
 */
package cz.pridador.base.debug.viewmodel.serverlist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SecondIntentFilterFlow(private val upstream: Flow<Pair<*, *>>) : Flow<Pair<*, *>> {

    override suspend fun collect(collector: FlowCollector<Pair<*, *>>) {
        upstream.collect(SecondIntentFilterCollector(collector))
    }

}
