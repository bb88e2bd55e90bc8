/*
 * Forwards a pair to the wrapped collector only when its action is ReviewAction.Started and drops
 * every other pair.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import kotlinx.coroutines.flow.FlowCollector

class KindFilterCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as Pair<ReviewAction, *>
        if (value.first is ReviewAction.Started) {
            collector.emit(value)
        }
    }
}
