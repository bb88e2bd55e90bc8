/*
 * Passes on only those pairs from the source flow whose first element is a
 * PostAction.ViewInitialized and drops the rest, collecting the source again for each collect
 * call.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.post

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class FilterKindFlow(
    private val source: Flow<Pair<*, *>>,
) : Flow<Pair<*, *>> {
    override suspend fun collect(collector: FlowCollector<Pair<*, *>>) {
        source.collect(object : FlowCollector<Pair<*, *>> {
            override suspend fun emit(value: Pair<*, *>) {
                // Only the first component is checked, so the second may hold any value, including
                // null.
                if (value.first is PostAction.ViewInitialized) {
                    collector.emit(value)
                }
            }
        })
    }
}
