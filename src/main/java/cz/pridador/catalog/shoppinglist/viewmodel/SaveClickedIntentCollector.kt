/*
 * Passes to the wrapped collector only those pairs whose first element is an OnSaveClicked action.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class SaveClickedIntentCollector(
    private val collector: FlowCollector<Pair<*, *>>,
) : FlowCollector<Pair<*, *>> {
    override suspend fun emit(value: Pair<*, *>) {
        // Any other pair is dropped, and the second element is never looked at.
        if (value.first is ShoppingListAction.OnSaveClicked) {
            collector.emit(value)
        }
    }
}
