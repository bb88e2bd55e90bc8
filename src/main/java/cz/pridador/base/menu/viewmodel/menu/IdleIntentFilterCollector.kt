/*
 * Forwards downstream only pairs whose first element is MenuIntent.Idle, keeping the second
 * element as is, and drops pairs with any other intent.
 */
package cz.pridador.base.menu.viewmodel.menu

import kotlinx.coroutines.flow.FlowCollector

class IdleIntentFilterCollector(
    private val downstream: FlowCollector<Pair<MenuIntent, Any?>>,
) : FlowCollector<Pair<MenuIntent, Any?>> {

    override suspend fun emit(value: Pair<MenuIntent, Any?>) {
        val _case = value.first
        if (_case is MenuIntent.Idle) {
            downstream.emit(value)
        }
    }
}
