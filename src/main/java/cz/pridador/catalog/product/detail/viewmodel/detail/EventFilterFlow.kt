/*
 * Wraps a flow so that each collect runs the upstream flow through EventFilterCollector, which
 * passes on only pairs led by OnViewInitialized; values that are not Pairs fail the cast.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EventFilterFlow(
    private val flow: Flow<Any?>,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(
            EventFilterCollector(
                collector = collector,
            )
        )
    }
}
