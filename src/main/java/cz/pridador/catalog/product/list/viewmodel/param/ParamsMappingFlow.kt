/*
 * A Flow of SelectWearTypeData built from action–state pairs; each collect runs the source through
 * a new ParamsMappingCollector, which requires every action to be OnWearTypeChanged.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.catalog.product.list.viewmodel.param.usecase.SelectWearTypeUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ParamsMappingFlow(private val source: Flow<Pair<ParamAction, ParamListViewState>>) :
    Flow<SelectWearTypeUseCase.SelectWearTypeData> {
    override suspend fun collect(collector: FlowCollector<SelectWearTypeUseCase.SelectWearTypeData>) {
        source.collect(ParamsMappingCollector(collector))
    }
}
