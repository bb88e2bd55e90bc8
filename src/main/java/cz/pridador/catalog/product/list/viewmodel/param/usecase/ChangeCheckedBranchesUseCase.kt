/*
 * Re-derives the checked state of a branch tree from the repository's currently selected branch
 * ids. Each incoming CityBranches value is combined with every emission of productFilterParams, so
 * the result updates whenever the selection changes. The full and favorite lists get the same
 * marking, and a newer input cancels the previous subscription through transformLatest.
 */
package cz.pridador.catalog.product.list.viewmodel.param.usecase

import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.catalog.product.list.model.param.data.CityBranch
import cz.pridador.catalog.product.list.model.param.data.CityBranches
import cz.pridador.catalog.product.list.repository.ProductListRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

class ChangeCheckedBranchesUseCase<T : Any>(
    private val repository: ProductListRepository,
    private val onSuccess: (CityBranches) -> T
) : UseCase<CityBranches, T> {

    override fun Flow<CityBranches>.process(): Flow<T> {
        return transformLatest { branches ->
            emitAll(
                repository
                    .productFilterParams()
                    .map {
                        onSuccess(
                            branches.copy(
                                cityBranches = branches.cityBranches.checkedChange(
                                    it.selectedBranches
                                ),
                                favoriteCityBranches = branches.favoriteCityBranches.checkedChange(
                                    it.selectedBranches
                                ),
                            )
                        )
                    }
            )
        }
    }

    // Marks branches checked by the selected ids; a city gets its state from its checked branches.
    private fun List<CityBranch>.checkedChange(
        selectedIds: List<Int>,
    ): List<CityBranch> = map {
        when (it) {
            is CityBranch.Branch -> it.copy(checked = selectedIds.contains(it.id))
            is CityBranch.City -> {
                // Children are marked first, and filterIsInstance drops any nested City, so only
                // direct Branch children count toward the state and stay in the city.
                val children = it.children.checkedChange(selectedIds)
                    .filterIsInstance<CityBranch.Branch>()
                val checkedChildren = children.count { child -> child.checked }
                // For example, with 3 children, 3 checked gives On, 0 gives Off and 1 gives
                // Indeterminate; a city with no Branch children has 0 == 0 and is On.
                val state = if (checkedChildren == children.size) CityBranch.City.Checked.On
                else if (checkedChildren == 0) CityBranch.City.Checked.Off
                else CityBranch.City.Checked.Indeterminate
                it.copy(children = children, checked = state)
            }
        }
    }
}
