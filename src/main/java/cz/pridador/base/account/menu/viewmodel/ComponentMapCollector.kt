/*
 * Forwards the second element of each event pair after casting it to Pair. Any second element that
 * is not a Pair fails the cast and throws.
 */
package cz.pridador.base.account.menu.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class ComponentMapCollector(
    private val downstream: FlowCollector<Pair<*, *>>
) : FlowCollector<Pair<AccountViewEvent, *>> {
    
    override suspend fun emit(value: Pair<AccountViewEvent, *>) {
        downstream.emit(value.second as Pair<*, *>)
    }
}
