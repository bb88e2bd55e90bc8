/*
 * Wraps an upstream flow so its collectors receive only the values whose first pair component is
 * an OnProxyChanged intent. Each collect call runs a new upstream collection through a filtering
 * collector.
 */
package cz.pridador.base.debug.viewmodel.serverlist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredIntentFlow2 <T>(private val upstream: Flow<T>) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(FirstIntentFilter(collector))
    }

    // Passes on only pairs whose intent is ProxyChanged
    private class FirstIntentFilter <T>(private val result: FlowCollector<T>) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            // Any upstream value that is not a Pair throws ClassCastException here, so the
            // upstream must emit pairs only.
            if ((value as Pair<*, *>).first is ServerListIntent.OnProxyChanged) {
                result.emit(value)
            }
        }
    }
}
