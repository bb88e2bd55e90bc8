/*
 * Maps a flow of chosen FilterSelection.Value items into OnWearTypeChanged actions. The source is
 * collected through ValueSelectedFlowCollector each time the mapper is collected.
 */
package cz.pridador.catalog.product.list.fragment

import cz.pridador.catalog.product.list.model.param.data.FilterSelection
import cz.pridador.catalog.product.list.viewmodel.param.ParamAction.OnWearTypeChanged
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ValueSelectedFlowMapper(
    private val flow: Flow<FilterSelection.Value>
) : Flow<OnWearTypeChanged> {

    override suspend fun collect(collector: FlowCollector<OnWearTypeChanged>) {
        flow.collect(ValueSelectedFlowCollector(collector))
    }

    class ValueSelectedFlowCollector(
        private val collector: FlowCollector<OnWearTypeChanged>
    ) : FlowCollector<FilterSelection.Value> {
        override suspend fun emit(value: FilterSelection.Value) {
            // Only the value's valueId goes into the action, so two values sharing a valueId
            // produce actions with the same argument.
            collector.emit(OnWearTypeChanged(value.valueId))
        }
    }

}
