/*
 * Passes on only values whose pair's first element is an ErrorDismissed action. A non-Pair value
 * makes the cast throw ClassCastException.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import kotlinx.coroutines.flow.FlowCollector

internal class ProcessedIntentThirdFilterCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if ((value as Pair<*, *>).first is ProductListAction.ErrorDismissed) {
            downstream.emit(value)
        }
    }
}
