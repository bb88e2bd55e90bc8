/*
 * Turns each pair of a branches result and a search term into SearchBranchesUseCase.Params for the
 * downstream collector, and BranchMappingFlow feeds it from an upstream flow.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.data
import cz.pridador.catalog.product.list.model.param.data.CityBranches
import cz.pridador.catalog.product.list.viewmodel.param.usecase.SearchBranchesUseCase
import kotlinx.coroutines.flow.FlowCollector

internal class BranchMappingCollector(
    private val downstream: FlowCollector<SearchBranchesUseCase.Params>
) : FlowCollector<Pair<DataResult<CityBranches>, String>> {

    override suspend fun emit(value: Pair<DataResult<CityBranches>, String>) {
        val branchesResult = value.first
        val searchTerm = value.second
        val cityBranches = branchesResult.data
        // A pair whose result has no data is dropped, so nothing reaches downstream until branches
        // exist.
        if (cityBranches != null) {
            downstream.emit(SearchBranchesUseCase.Params(cityBranches, searchTerm))
        }
    }
}
