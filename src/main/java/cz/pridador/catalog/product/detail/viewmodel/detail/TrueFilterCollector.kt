/*
 * Passes on only values that are true.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.FlowCollector

internal class TrueFilterCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A null or non-Boolean value makes the cast throw, so upstream must emit only Booleans.
        if (value as Boolean) {
            collector.emit(value)
        }
    }
}
