/*
 * Restricts a flow of event pairs to OnViewInitialized events. Each collect call starts a new
 * upstream collection with a new FirstTypeFilterCollector.
 */
package cz.pridador.base.account.menu.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FirstTypeFilterFlow(
    private val upstream: Flow<Pair<AccountViewEvent, *>>
) : Flow<Pair<AccountViewEvent, *>> {
    
    override suspend fun collect(collector: FlowCollector<Pair<AccountViewEvent, *>>) {
        upstream.collect(FirstTypeFilterCollector(collector))
    }
}
