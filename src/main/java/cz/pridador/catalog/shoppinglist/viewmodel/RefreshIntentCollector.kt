/*
 * Passes a pair downstream unchanged only when its first element is OnRetryClicked; every other
 * pair is dropped without emitting.
 */
package cz.pridador.catalog.shoppinglist.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class RefreshIntentCollector(private val collector: FlowCollector<Pair<*, *>>) :
    FlowCollector<Pair<*, *>> {

    @Suppress("DuplicatedCode")
    override suspend fun emit(value: Pair<*, *>) {
        if ((value as Pair<*, *>).first is ShoppingListAction.OnRetryClicked) {
            collector.emit(value)
        }
    }
}
