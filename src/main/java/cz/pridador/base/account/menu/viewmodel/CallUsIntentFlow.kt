/*
 * Wraps an upstream string flow so that each collection runs through a new
 * CallUsIntentFilterCollector, keeping only CALL_US values.
 */
package cz.pridador.base.account.menu.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CallUsIntentFlow(
    private val upstream: Flow<String>
) : Flow<String> {
    
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(CallUsIntentFilterCollector(collector))
    }
}
