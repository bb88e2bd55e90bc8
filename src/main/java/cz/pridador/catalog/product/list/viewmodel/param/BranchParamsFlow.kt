/*
 * Turns a source flow into a Flow of Branch: each collect call collects the source through a new
 * BranchParamsCollector wrapping the given collector.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.catalog.product.list.viewmodel.param.usecase.SelectFilterBranchUseCase.SelectionState.Branch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BranchParamsFlow<T>(private val source: Flow<T>) : Flow<Branch> {
  override suspend fun collect(collector: FlowCollector<Branch>) {
    source.collect(BranchParamsCollector(collector))
  }
}
