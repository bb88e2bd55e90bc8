/*
 * Collector that forwards a pair only if its first element is an OnChangeHeaderClicked intent;
 * every other pair is discarded.
 */
package cz.pridador.base.debug.viewmodel.serverlist

import kotlinx.coroutines.flow.FlowCollector

class SecondIntentFilterCollector(
    private val collector: FlowCollector<Pair<*, *>>
) : FlowCollector<Pair<*, *>> {

    override suspend fun emit(value: Pair<*, *>) {
        if (value.first is ServerListIntent.OnChangeHeaderClicked) {
            collector.emit(value)
        }
    }

}
