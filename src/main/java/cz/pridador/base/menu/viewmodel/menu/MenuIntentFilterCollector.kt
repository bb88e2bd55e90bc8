/*
 * Forwards downstream only pairs whose first element is MenuIntent.SelectableLabelButtonClicked,
 * keeping the second element as is, and drops pairs with any other intent.
 */
package cz.pridador.base.menu.viewmodel.menu

import kotlinx.coroutines.flow.FlowCollector

class MenuIntentFilterCollector(
    private val downstream: FlowCollector<Pair<MenuIntent, Any?>>,
) : FlowCollector<Pair<MenuIntent, Any?>> {

    override suspend fun emit(value: Pair<MenuIntent, Any?>) {
        val _case = value.first
        if (_case is MenuIntent.SelectableLabelButtonClicked) {
            downstream.emit(value)
        }
    }
}
