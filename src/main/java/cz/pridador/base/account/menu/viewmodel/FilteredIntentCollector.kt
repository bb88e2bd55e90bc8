package cz.pridador.base.account.menu.viewmodel

import kotlinx.coroutines.flow.FlowCollector

// Passes on only the pairs whose first element is an OnTagClicked event.
class FilteredIntentCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A value that is null or not a Pair throws here and ends the collection.
        if ((value as Pair<*, *>).first is AccountViewEvent.OnTagClicked) {
            downstream.emit(value)
        }
    }
}
