/*
 * Ignores the content of each upstream value and emits ReviewAction.Started once per value, so
 * every upstream emission, null included, yields a start action.
 */
package cz.pridador.catalog.detail.review.fragment.write

import cz.pridador.catalog.detail.review.viewmodel.write.ReviewAction
import kotlinx.coroutines.flow.FlowCollector

internal class ObjectEventCollector<T>(
    private val collector: FlowCollector<ReviewAction.Started>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        collector.emit(ReviewAction.Started)
    }

}
