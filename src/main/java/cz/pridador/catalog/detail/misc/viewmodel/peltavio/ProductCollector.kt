/*
 * Passes on only pairs whose first element is a decrease-click intent, emitting the pair unchanged
 * and dropping the rest.
 */
package cz.pridador.catalog.detail.misc.viewmodel.peltavio

import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class ProductCollector(
    private val collector: FlowCollector<Any?>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A value that is not a Pair throws here instead of being dropped.
        val pair = value as Pair<*, *>
        val intent = pair.first
        if (intent is PeltaVioIntent.OnProductDecreaseClicked) {
            collector.emit(value)
        }
    }
}
