/*
 * Converts a flow of Unit signals into OnApplyClicked actions, one per signal. Each collect call
 * subscribes to the source through a new EventCollector.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.viewmodel.param.ParamAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EventFlow(
    private val flow: Flow<Unit>,
) : Flow<ParamAction.OnApplyClicked> {

    override suspend fun collect(collector: FlowCollector<ParamAction.OnApplyClicked>) {
        flow.collect(EventCollector(collector))
    }
}
