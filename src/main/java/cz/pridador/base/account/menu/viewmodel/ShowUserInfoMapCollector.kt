/*
 * Emits the showUserInfo flag of each pair's first element after casting it to OnViewInitialized.
 * Any other event type throws ClassCastException.
 */
package cz.pridador.base.account.menu.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class ShowUserInfoMapCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Pair<AccountViewEvent, *>> {
    
    override suspend fun emit(value: Pair<AccountViewEvent, *>) {
        downstream.emit((value.first as AccountViewEvent.OnViewInitialized).showUserInfo)
    }
}
