/*
 * Maps each upstream FilterOther to an OnOtherParamsClicked action that carries the id of its
 * filter param.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.model.param.data.FilterOther
import cz.pridador.catalog.product.list.viewmodel.param.ParamAction
import kotlinx.coroutines.flow.FlowCollector

@Suppress("PrivatePropertyName")
class FilterParamIdCollector<T>(
    private val collector: FlowCollector<ParamAction.OnOtherParamsClicked>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as FilterOther
        // A null filterParam yields a null id, and that action is still emitted rather than
        // dropped.
        val id = value.filterParam?.paramId
        collector.emit(ParamAction.OnOtherParamsClicked(id))
    }
}
