/*
 * Turns each OrderByChanged intent pair into its OrderByState and emits nothing when orderBy is
 * null.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.post

import cz.pridador.catalog.detail.discussion.model.data.OrderByState
import kotlinx.coroutines.flow.FlowCollector

internal class OrderByStateEmitter<T>(
    private val collector: FlowCollector<OrderByState>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val (intent, _) = value as Pair<*, *>
        // Any other intent type throws ClassCastException, so the upstream flow must already hold
        // only OrderByChanged intents.
        val changedIntent = intent as PostAction.OrderByChanged
        changedIntent.orderBy?.let {
            collector.emit(it)
        }
    }
}
