/*
 * Forwards an upstream pair unchanged only when its first element is a decrease-product-amount
 * click, and drops all other pairs.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that emits only ViewEvent.OnDecreaseProductAmountClicked.
 *
 * @property collector Downstream collector
 */
class LocalTitleIntentsFlowCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A value that is not a Pair throws ClassCastException rather than being skipped.
        val intent = (value as Pair<*, *>).first
        if (intent is ViewEvent.OnDecreaseProductAmountClicked) {
            collector.emit(value)
        }
    }
}
