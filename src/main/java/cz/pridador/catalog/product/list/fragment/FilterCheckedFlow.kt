/*
 * Adapts a flow of FilterCheckable and Boolean pairs into OnProducerClicked actions.
 * FilterCheckedCollector does the per-element mapping each time the flow is collected.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.model.param.data.FilterCheckable
import cz.pridador.catalog.product.list.viewmodel.param.ParamAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterCheckedFlow(
    private val flow: Flow<Pair<FilterCheckable, Boolean>>,
) : Flow<ParamAction.OnProducerClicked> {

    override suspend fun collect(collector: FlowCollector<ParamAction.OnProducerClicked>) {
        flow.collect(FilterCheckedCollector(collector))
    }
}
