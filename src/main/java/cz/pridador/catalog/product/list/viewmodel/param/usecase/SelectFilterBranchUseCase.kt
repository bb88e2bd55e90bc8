/*
 * Turns branch-filter selection events into a new list of selected branch ids and an availability
 * filter. It stores both through the repository, refreshes the product list and emits a navigation
 * result mapped by onSuccess. Each SelectionState variant builds the id list from the filter's
 * current branches in one of three ways: add or remove one branch, toggle all branches of a city,
 * or clear the list. Each selection runs the update, the refresh and the emit in that order.
 */
package cz.pridador.catalog.product.list.viewmodel.param.usecase

import cz.pridador.base.api.catalog.product.list.navigation.model.ProductListParams
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.navigation.command.GoBackCommand
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.catalog.product.list.model.param.data.AvailabilityType
import cz.pridador.catalog.product.list.model.param.data.CityBranch
import cz.pridador.catalog.product.list.model.param.data.FilterBranch
import cz.pridador.catalog.product.list.repository.ProductListRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow

@OptIn(ExperimentalCoroutinesApi::class)
class SelectFilterBranchUseCase<T>(
    private val repository: ProductListRepository,
    private val onSuccess: (NavCommand) -> T
) : UseCase<SelectFilterBranchUseCase.SelectionState, T> {

    /**
     * Every variant carries the params that are passed to repository.refresh once the stored
     * params are updated.
     */
    sealed interface SelectionState {
        val params: ProductListParams

        data class Branch(
            val branch: CityBranch.Branch,
            val checked: Boolean,
            val filter: FilterBranch,
            override val params: ProductListParams,
        ) : SelectionState

        data class Remove(
            val branch: CityBranch.Branch,
            val filter: FilterBranch,
            override val params: ProductListParams,
        ) : SelectionState

        data class City(
            val city: CityBranch.City,
            val filter: FilterBranch,
            override val params: ProductListParams,
        ) : SelectionState

        data class NoBranch(override val params: ProductListParams) : SelectionState

        data class AnyBranch(override val params: ProductListParams) : SelectionState
    }

    /**
     * flatMapConcat waits for each selection's inner flow to finish before it starts the next one,
     * so updates and refreshes never interleave.
     */
    override fun Flow<SelectionState>.process(): Flow<T> =
        flatMapConcat { selection ->
            flow {
                val branchIds = when (selection) {
                    is SelectionState.Branch -> {
                        // When checking, distinct drops the id if the branch is already selected.
                        // When unchecking, every entry with a matching id is removed.
                        if (selection.checked) {
                            (selection.filter.branches + selection.branch).map { it.id }.distinct()
                        } else {
                            selection.filter.branches.filter { it.id != selection.branch.id }.map { it.id }
                        }
                    }
                    is SelectionState.City -> {
                        // A city that is fully on is switched off by removing its children. In any
                        // other state all of its children are added. For example, with selected
                        // ids [1,2] and children [2,3], On gives [1], and otherwise the result is
                        // [1,2,3].
                        if (selection.city.checked == CityBranch.City.Checked.On) {
                            val cityChildrenBranchIds = selection.city.children.map { it.id }
                            selection.filter.branches.map { it.id }
                                .filter { it !in cityChildrenBranchIds }
                        } else {
                            (selection.filter.branches + selection.city.children).map { it.id }.distinct()
                        }
                    }
                    is SelectionState.Remove ->
                        selection.filter.branches
                            .filter { it.id != selection.branch.id }
                            .map { it.id }
                    is SelectionState.AnyBranch,
                    is SelectionState.NoBranch,
                    -> emptyList()
                }

                repository.updateProductParams { params ->
                    params.copy(
                        // Without any selected branch the availability filter is dropped,
                        // unless the last branch was removed or any branch was chosen.
                        availabilityType = when {
                            selection is SelectionState.AnyBranch -> AvailabilityType.InStockAlzaOnly
                            branchIds.isEmpty() && selection is SelectionState.Remove -> {
                                AvailabilityType.InStockAlzaOnly
                            }
                            // Unchecking the last branch through Branch or City lands here and
                            // yields NoFilter. Removing the same branch through Remove keeps
                            // InStockAlzaOnly.
                            branchIds.isEmpty() -> AvailabilityType.NoFilter
                            else -> AvailabilityType.InStockAlzaOnly
                        },
                        selectedBranches = branchIds
                    )
                }
                // The refresh runs only after updateProductParams returns.
                repository.refresh(selection.params)
                // Only AnyBranch navigates back. Every other selection emits
                // NavCommand.doNothing(), so each selection emits exactly once.
                emit(
                    onSuccess(
                        if (selection is SelectionState.AnyBranch) GoBackCommand() else NavCommand.doNothing()
                    )
                )
            }
        }
}
