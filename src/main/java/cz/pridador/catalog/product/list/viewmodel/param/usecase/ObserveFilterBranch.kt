/*
 * Turns the product filter's selected branch ids into the matching branch objects and maps the
 * result to a caller-supplied state. Selected ids are matched against the loaded city branches,
 * with cities flattened into their child branches, and the result is combined with the param list
 * state. The caller's success value is produced only once both sources have loaded; otherwise the
 * loading value is used.
 */
package cz.pridador.catalog.product.list.viewmodel.param.usecase

import cz.pridador.base.api.mvi.api.ResourceState
import cz.pridador.base.utils.ktx.combineLatest
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.catalog.product.list.model.param.data.CityBranch
import cz.pridador.catalog.product.list.model.param.data.CityBranches
import cz.pridador.catalog.product.list.model.param.data.ParamList
import cz.pridador.catalog.product.list.model.product.data.ProductFilterParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.flatMapLatest

class ObserveFilterBranch<T>(
    paramListFlow: Flow<ResourceState<ParamList>>,
    productFilterFlow: Flow<ProductFilterParams>,
    cityBranches: Flow<ResourceState<CityBranches>>,
    private val onLoading: () -> T,
    private val onSuccess: (List<CityBranch.Branch>) -> T,
) : UseCase<Any, T> {

    private val paramListState = paramListFlow
    private val productFilterState = productFilterFlow
    private val cityBranchesState = cityBranches

    // Selected branches resolved against the loaded city branches; cities are expanded into their branches
    private val filteredBranches: Flow<ResourceState<List<CityBranch.Branch>>> = productFilterState.distinctUntilChangedBy(
        (ProductFilterParams::selectedBranches)
    ).combineLatest(cityBranchesState.distinctUntilChangedBy { (it as? ResourceState.Success)?.data?.cityBranches }) { filterParams, branchesResult ->
        if (branchesResult is ResourceState.Success) {
            // Cities are flattened into their children before filtering, so a City with branches 1
            // and 2 plus a standalone branch 3, with ids 2 and 3 selected, yields branches 2 and
            // 3.
            val branches = branchesResult.data.cityBranches.flatMap { branch ->
                when (branch) {
                    is CityBranch.City -> branch.children
                    is CityBranch.Branch -> listOf(branch)
                }
            }.filter { branch -> filterParams.selectedBranches.contains(branch.id) }

            ResourceState.Success(branches)
        } else {
            // Any branches state that is not a success, including a failure, is reported as
            // loading.
            ResourceState.Loading
        }
    }

    /**
     * The incoming value is ignored; each new trigger restarts observation of the combined
     * sources.
     */
    override fun Flow<Any>.process(): Flow<T> = flatMapLatest {
        paramListState.combineLatest(filteredBranches) { paramList, filteredBranches ->
            if (paramList is ResourceState.Success && filteredBranches is ResourceState.Success) {
                onSuccess(filteredBranches.data)
            } else {
                onLoading()
            }
        }
    }
}
