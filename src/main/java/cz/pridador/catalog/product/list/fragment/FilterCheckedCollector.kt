/*
 * Converts each FilterCheckable and Boolean pair into an OnProducerClicked action that carries
 * only the checkable's valueId and the Boolean, so the rest of the FilterCheckable is dropped.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.model.param.data.FilterCheckable
import cz.pridador.catalog.product.list.viewmodel.param.ParamAction
import kotlinx.coroutines.flow.FlowCollector

class FilterCheckedCollector<T : Pair<FilterCheckable, Boolean>>(
    private val collector: FlowCollector<ParamAction.OnProducerClicked>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        collector.emit(ParamAction.OnProducerClicked(value.first.valueId, value.second))
    }
}
