/*
 * Maps event pairs to the showUserInfo flag of their events through ShowUserInfoMapCollector.
 * Upstream must hold only OnViewInitialized events.
 */
package cz.pridador.base.account.menu.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShowUserInfoFlow(
    private val upstream: Flow<Pair<AccountViewEvent, *>>
) : Flow<Boolean> {
    
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ShowUserInfoMapCollector(collector))
    }
}
