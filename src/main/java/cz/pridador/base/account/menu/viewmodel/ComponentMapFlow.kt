/*
 * Turns a flow of event pairs into a flow of their second elements by collecting upstream through
 * a new ComponentMapCollector each time.
 */
package cz.pridador.base.account.menu.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ComponentMapFlow(
    private val upstream: Flow<Pair<AccountViewEvent, *>>
) : Flow<Pair<*, *>> {
    
    override suspend fun collect(collector: FlowCollector<Pair<*, *>>) {
        upstream.collect(ComponentMapCollector(collector))
    }
}
