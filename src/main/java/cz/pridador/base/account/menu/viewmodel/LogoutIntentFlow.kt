/*
 * Wraps an upstream string flow so that each collection runs through a new
 * LogoutIntentFilterCollector, keeping only LOGOUT values.
 */
package cz.pridador.base.account.menu.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LogoutIntentFlow(
    private val upstream: Flow<String>
) : Flow<String> {
    
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(LogoutIntentFilterCollector(collector))
    }
}
