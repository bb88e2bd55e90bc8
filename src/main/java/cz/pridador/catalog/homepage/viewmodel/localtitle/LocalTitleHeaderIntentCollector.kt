/*
 * Forwards an upstream pair unchanged only when its first element is an OnChangeItems event, and
 * drops all other pairs.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that emits only ViewEvent.OnChangeItems.
 *
 * @property collector Downstream collector
 */
class LocalTitleHeaderIntentCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A value that is not a Pair throws ClassCastException here.
        val intent = (value as Pair<*, *>).first
        if (intent is ViewEvent.OnChangeItems) {
            collector.emit(value)
        }
    }
}
