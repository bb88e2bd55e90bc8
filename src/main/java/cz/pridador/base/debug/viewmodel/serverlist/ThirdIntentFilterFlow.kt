/*
 * Flow that filters its upstream, on each collect, down to pairs whose first element is an
 * OnIpAddressChanged intent.
 */
package cz.pridador.base.debug.viewmodel.serverlist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ThirdIntentFilterFlow(private val upstream: Flow<Pair<*, *>>) : Flow<Pair<*, *>> {

    override suspend fun collect(collector: FlowCollector<Pair<*, *>>) {
        upstream.collect(ThirdIntentFilterCollector(collector))
    }

}
