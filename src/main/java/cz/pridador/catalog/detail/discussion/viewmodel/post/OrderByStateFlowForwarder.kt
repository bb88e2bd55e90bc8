/*
 * Exposes a flow of intent pairs as a flow of OrderByState values by sending each emission through
 * OrderByStateEmitter, where null orderBy values are dropped.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.post

import cz.pridador.catalog.detail.discussion.model.data.OrderByState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OrderByStateFlowForwarder(private val flow: Flow<*>) : Flow<OrderByState> {
    override suspend fun collect(collector: FlowCollector<OrderByState>) {
        flow.collect(OrderByStateEmitter(collector))
    }
}
