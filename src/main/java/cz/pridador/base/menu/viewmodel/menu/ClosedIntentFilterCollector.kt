/*
 * Forwards downstream only pairs whose first element is MenuIntent.Closed, keeping the second
 * element as is, and drops every other pair.
 */
package cz.pridador.base.menu.viewmodel.menu

import kotlinx.coroutines.flow.FlowCollector

class ClosedIntentFilterCollector(
    private val downstream: FlowCollector<Pair<MenuIntent, Any?>>,
) : FlowCollector<Pair<MenuIntent, Any?>> {

    override suspend fun emit(value: Pair<MenuIntent, Any?>) {
        val _case = value.first
        if (_case is MenuIntent.Closed) {
            downstream.emit(value)
        }
    }
}
