/*
 * Adapts an upstream flow of branches results paired with search terms into a flow of
 * SearchBranchesUseCase.Params.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.catalog.product.list.model.param.data.CityBranches
import cz.pridador.catalog.product.list.viewmodel.param.usecase.SearchBranchesUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BranchMappingFlow(
    private val upstream: Flow<Pair<DataResult<CityBranches>, String>>
) : Flow<SearchBranchesUseCase.Params> {

    override suspend fun collect(collector: FlowCollector<SearchBranchesUseCase.Params>) {
        // Upstream is collected only when this flow is, and each collect call wraps the given
        // collector in a new BranchMappingCollector.
        upstream.collect(BranchMappingCollector(collector))
    }
}
