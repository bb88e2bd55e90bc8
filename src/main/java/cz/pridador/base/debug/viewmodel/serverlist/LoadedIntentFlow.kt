/*
 * Wraps an upstream flow so its collectors receive only the values whose first pair component is
 * an OnUserAgentWgetChanged intent. Each collect starts a new upstream collection through the
 * filtering collector.
 */
package cz.pridador.base.debug.viewmodel.serverlist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadedIntentFlow <T>(private val upstream: Flow<T>) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(LoadedIntentFilter(collector))
    }

    // Passes on only pairs whose intent is UserAgentWgetChanged
    private class LoadedIntentFilter <T>(private val result: FlowCollector<T>) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            // A value that is not a Pair throws ClassCastException here, so the upstream must emit
            // pairs only.
            if ((value as Pair<*, *>).first is ServerListIntent.OnUserAgentWgetChanged) {
                result.emit(value)
            }
        }
    }
}
