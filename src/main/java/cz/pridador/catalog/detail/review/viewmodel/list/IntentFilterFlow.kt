/*
 * Wraps a flow so collection forwards only pairs whose first element is an OnImageClicked action;
 * any value that is not a Pair, null included, fails the cast.
 */
package cz.pridador.catalog.detail.review.viewmodel.list

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IntentFilterFlow<T>(
    private val flow: Flow<T?>
) : Flow<T?> {
    override suspend fun collect(collector: FlowCollector<T?>) {
        flow.collect(
            collector = IntentFilterCollector(
                collector = collector
            )
        )
    }
}
