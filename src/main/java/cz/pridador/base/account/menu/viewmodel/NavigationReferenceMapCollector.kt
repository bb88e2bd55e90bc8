/*
 * Emits the navigationReference of each pair's first element after casting that element to
 * OnNavClicked. Any other event type throws ClassCastException, which ends the collection.
 */
package cz.pridador.base.account.menu.viewmodel

import app.navigation.resolve.NavigationReference
import kotlinx.coroutines.flow.FlowCollector

class NavigationReferenceMapCollector(
    private val downstream: FlowCollector<NavigationReference>
) : FlowCollector<Pair<AccountViewEvent, *>> {
    
    override suspend fun emit(value: Pair<AccountViewEvent, *>) {
        downstream.emit((value.first as AccountViewEvent.OnNavClicked).navigationReference)
    }
}
