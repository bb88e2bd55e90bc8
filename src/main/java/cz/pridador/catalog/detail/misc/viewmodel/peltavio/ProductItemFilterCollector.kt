/*
 * Forwards each pair led by an increase-click intent, whole and unchanged, and silently drops
 * other pairs.
 */
package cz.pridador.catalog.detail.misc.viewmodel.peltavio

import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class ProductItemFilterCollector(
    private val collector: FlowCollector<Any?>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A value that is not a Pair throws ClassCastException rather than being skipped.
        val pair = value as Pair<*, *>
        val intent = pair.first
        if (intent is PeltaVioIntent.OnProductIncreaseClicked) {
            collector.emit(value)
        }
    }
}
