/*
 * Turns a flow of strings into create-list actions by collecting upstream with MessageCollector;
 * nothing runs until collect is called, and each call re-collects upstream.
 */
package cz.pridador.catalog.shoppinglist.fragment

import cz.pridador.catalog.shoppinglist.viewmodel.ShoppingListAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MessageFlow(private val upstream: Flow<String>) : Flow<ShoppingListAction.OnCreateListClicked> {
    override suspend fun collect(collector: FlowCollector<ShoppingListAction.OnCreateListClicked>) {
        upstream.collect(MessageCollector(collector))
    }
}
