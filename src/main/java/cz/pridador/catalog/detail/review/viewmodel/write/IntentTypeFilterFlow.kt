/*
 * Filters a flow of pairs so that collectors see only pairs led by a ReviewAction.Loaded. It
 * routes every source element through IntentTypeFilterCollector and passes the second component on
 * unchanged.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IntentTypeFilterFlow(
    private val source: Flow<Pair<*, *>>,
) : Flow<Pair<*, *>> {
    override suspend fun collect(collector: FlowCollector<Pair<*, *>>) =
        source.collect(
            IntentTypeFilterCollector(
                collector = collector,
            ),
        )
}
