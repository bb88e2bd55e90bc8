/*
 * Turns a source of action and state pairs into selection states without a branch by collecting it
 * through ParamsMappingCollector; states lacking params produce nothing.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.catalog.product.list.viewmodel.param.usecase.SelectFilterBranchUseCase.SelectionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ParamsIntentFlow<T>(private val source: Flow<T>) : Flow<SelectionState.NoBranch> {
  override suspend fun collect(collector: FlowCollector<SelectionState.NoBranch>) {
    source.collect(ParamsMappingCollector(collector))
  }
}
