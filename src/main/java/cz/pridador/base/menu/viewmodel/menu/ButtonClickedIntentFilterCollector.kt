/*
 * Passes on to the downstream collector only pairs whose first element is
 * MenuIntent.ButtonClicked, with their second element unchanged, and drops every other pair.
 */
package cz.pridador.base.menu.viewmodel.menu

import kotlinx.coroutines.flow.FlowCollector

class ButtonClickedIntentFilterCollector(
    private val downstream: FlowCollector<Pair<MenuIntent, Any?>>,
) : FlowCollector<Pair<MenuIntent, Any?>> {

    override suspend fun emit(value: Pair<MenuIntent, Any?>) {
        val _case = value.first
        if (_case is MenuIntent.ButtonClicked) {
            downstream.emit(value)
        }
    }
}
