/*
 * Filters a stream of intent–payload pairs down to those whose intent is a SingletonEventTwo,
 * forwarding each match unchanged and in order while dropping every other pair.
 */
package cz.pridador.base.debug.viewmodel.serverlist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredIntentFlow3(
    private val upstream: Flow<Pair<ServerListIntent, Any>>,
) : Flow<Pair<ServerListIntent, Any>> {
    override suspend fun collect(collector: FlowCollector<Pair<ServerListIntent, Any>>) {
        upstream.collect(object : FlowCollector<Pair<ServerListIntent, Any>> {
            override suspend fun emit(value: Pair<ServerListIntent, Any>) {
                // Only the intent half is tested; the paired value is passed on untouched,
                // whatever it holds.
                if (value.first is ServerListIntent.SingletonEventTwo) {
                    collector.emit(value)
                }
            }
        })
    }
}
