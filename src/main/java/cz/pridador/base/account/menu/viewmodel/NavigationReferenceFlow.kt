/*
 * Maps a flow of event pairs to the navigation references their events carry, using
 * NavigationReferenceMapCollector. Upstream must contain only OnNavClicked events, or collection
 * fails.
 */
package cz.pridador.base.account.menu.viewmodel

import app.navigation.resolve.NavigationReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NavigationReferenceFlow(
    private val upstream: Flow<Pair<AccountViewEvent, *>>
) : Flow<NavigationReference> {
    
    override suspend fun collect(collector: FlowCollector<NavigationReference>) {
        upstream.collect(NavigationReferenceMapCollector(collector))
    }
}
