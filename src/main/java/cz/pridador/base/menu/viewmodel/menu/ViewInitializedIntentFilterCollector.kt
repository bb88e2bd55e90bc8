/*
 * Forwards downstream only pairs whose first element is MenuIntent.ViewInitialized, keeping the
 * second element as is, and silently drops pairs with any other intent.
 */
package cz.pridador.base.menu.viewmodel.menu

import kotlinx.coroutines.flow.FlowCollector

class ViewInitializedIntentFilterCollector(
    private val downstream: FlowCollector<Pair<MenuIntent, Any?>>,
) : FlowCollector<Pair<MenuIntent, Any?>> {

    override suspend fun emit(value: Pair<MenuIntent, Any?>) {
        val _case = value.first
        if (_case is MenuIntent.ViewInitialized) {
            downstream.emit(value)
        }
    }
}
