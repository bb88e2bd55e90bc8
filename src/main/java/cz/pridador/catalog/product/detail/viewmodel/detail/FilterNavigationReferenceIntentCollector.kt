/*
 * Forwards a value downstream only when the first element of its pair is an
 * OnNavigationReferenceInvoked action, and drops every other value.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

class FilterNavigationReferenceIntentCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A non-null value that is not a Pair throws ClassCastException here.
        val action = (value as Pair<*, *>).first
        if (action is ProductDetailAction.OnNavigationReferenceInvoked) {
            collector.emit(value)
        }
    }
}
