package cz.pridador.catalog.shoppinglist.viewmodel

import kotlinx.coroutines.flow.FlowCollector

// Passes through only (intent, state) pairs whose intent is OnDismissed.
internal class IntentTypeFilterCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A null or non-Pair value throws rather than being skipped. Matching pairs pass through
        // unchanged.
        val (intent) = value as Pair<*, *>
        if (intent is ShoppingListAction.OnDismissed) {
            collector.emit(value)
        }
    }
}
