package cz.pridador.catalog.detail.review.viewmodel.write

import kotlinx.coroutines.flow.FlowCollector

class FirstIntentFilterCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {

    // Passes on only the pairs whose first element is the matching intent
    override suspend fun emit(value: T) {
        // Every value must be a Pair; anything else throws ClassCastException here.
        when ((value as Pair<*, *>).first) {
            is ReviewAction.TextChanged -> {
                collector.emit(value)
            }
        }
    }
}
