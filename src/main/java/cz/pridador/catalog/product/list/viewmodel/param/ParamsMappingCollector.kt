/*
 * Maps action–state pairs to SelectWearTypeData for the wear-type use case by pairing the action's
 * wearType with the state's current productParams.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.catalog.product.list.viewmodel.param.usecase.SelectWearTypeUseCase
import kotlinx.coroutines.flow.FlowCollector

internal class ParamsMappingCollector(
    private val collector: FlowCollector<SelectWearTypeUseCase.SelectWearTypeData>
) : FlowCollector<Pair<ParamAction, ParamListViewState>> {
    override suspend fun emit(value: Pair<ParamAction, ParamListViewState>) {
        // Pairs whose state has null params emit nothing; otherwise the action is cast to
        // OnWearTypeChanged, so upstream must pass only that action or a ClassCastException is
        // thrown.
        value.second.params?.let { params ->
            collector.emit(
                SelectWearTypeUseCase.SelectWearTypeData(
                    (value.first as ParamAction.OnWearTypeChanged).wearType,
                    params.productParams
                )
            )
        }
    }
}
