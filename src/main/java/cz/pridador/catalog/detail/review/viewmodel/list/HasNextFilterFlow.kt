/*
 * Wraps a flow so each collection runs its values through HasNextFilterCollector's next-page
 * check.
 */
package cz.pridador.catalog.detail.review.viewmodel.list

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class HasNextFilterFlow<T>(
    private val flow: Flow<T?>
) : Flow<T?> {
    override suspend fun collect(collector: FlowCollector<T?>) {
        flow.collect(HasNextFilterCollector(collector = collector))
    }
}
