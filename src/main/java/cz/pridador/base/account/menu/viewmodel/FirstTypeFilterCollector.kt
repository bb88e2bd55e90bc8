/*
 * Forwards an event pair unchanged only when its first element is an OnViewInitialized event.
 * Pairs carrying any other event are dropped without error.
 */
package cz.pridador.base.account.menu.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class FirstTypeFilterCollector(
    private val downstream: FlowCollector<Pair<AccountViewEvent, *>>
) : FlowCollector<Pair<AccountViewEvent, *>> {
    
    override suspend fun emit(value: Pair<AccountViewEvent, *>) {
        if (value.first is AccountViewEvent.OnViewInitialized) {
            downstream.emit(value)
        }
    }
}
