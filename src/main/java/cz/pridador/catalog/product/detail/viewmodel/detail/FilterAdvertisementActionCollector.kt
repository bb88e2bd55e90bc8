/*
 * Forwards only pairs whose first element is an advertisement click and drops every other action
 * without signalling anything.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

class FilterAdvertisementActionCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Only the first component is read, so any value that is not a Pair fails here with a cast
        // error.
        val (action) = value as Pair<*, *>
        if (action is ProductDetailAction.OnAdvertisementClicked)
            collector.emit(value)
    }
}
