/*
 * Passes a string on to the wrapped collector only when it equals the CALL_US menu type string,
 * and silently drops every other value.
 */
package cz.pridador.base.account.menu.viewmodel

import cz.pridador.base.account.menu.repository.BaseAccountMenuRepository.MenuItemType
import kotlinx.coroutines.flow.FlowCollector

class CallUsIntentFilterCollector(
    private val downstream: FlowCollector<String>
) : FlowCollector<String> {
    
    override suspend fun emit(value: String) {
        if (value == MenuItemType.CALL_US.type) {
            downstream.emit(value)
        }
    }
}
