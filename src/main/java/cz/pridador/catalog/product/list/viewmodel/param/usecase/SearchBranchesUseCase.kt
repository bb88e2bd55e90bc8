/*
 * Filters a city-and-branch list against search text by setting isVisible flags rather than
 * removing items. Each Params yields the raw text through onText, then the rebuilt CityBranches
 * through onSuccess, for both the full and favorite lists. Branch visibility is settled first,
 * then each city's visibility comes from its children.
 */
package cz.pridador.catalog.product.list.viewmodel.param.usecase

import cz.pridador.base.utils.ktx.containsIgnoreDiacritic
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.catalog.product.list.model.param.data.CityBranch
import cz.pridador.catalog.product.list.model.param.data.CityBranches
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class SearchBranchesUseCase<T>(
    private val onText: (String) -> T,
    private val onSuccess: (CityBranches) -> T
) : UseCase<SearchBranchesUseCase.Params, T> {
    data class Params(
        val cityBranches: CityBranches,
        val searchText: String
    )

    /**
     * flatMapLatest cancels an unfinished search when newer Params arrive, so a stale result is
     * not emitted after a newer one.
     */
    override fun Flow<Params>.process(): Flow<T> = flatMapLatest { (cityBranches, searchText) ->
        flow {
            // The text is emitted before any filtering, so it reaches the caller even if this
            // search is cancelled.
            emit(onText(searchText))
            val trimmedSearchText = searchText.trim()
            val all = cityBranches.cityBranches.preSearchCityBranches(trimmedSearchText)
                .map(searchPredicate<CityBranch>(trimmedSearchText))
            val favorite = cityBranches.favoriteCityBranches.preSearchCityBranches(trimmedSearchText)
                .map(searchPredicate<CityBranch>(trimmedSearchText))
            emit(onSuccess(cityBranches.copy(cityBranches = all, favoriteCityBranches = favorite)))
        }
    }

    // A city whose name doesn't match gets its branches filtered; a matching city shows all of them.
    private fun List<CityBranch>.preSearchCityBranches(searchText: String): List<CityBranch> = map {
        when (it) {
            is CityBranch.Branch -> it
            is CityBranch.City -> if (searchText.isNotBlank() && !it.name.containsIgnoreDiacritic(searchText)) {
                it.copy(children = it.children.map(searchPredicate<CityBranch.Branch>(searchText)))
            } else {
                it.copy(
                    children = it.children.map { it.copy(isVisible = true) },
                    isVisible = true
                )
            }
        }
    }

    private inline fun <reified T : CityBranch> searchPredicate(searchText: String): (CityBranch) -> T = {
        when (it) {
            is CityBranch.City -> it.copy(isVisible = searchText.isBlank() || it.children.any(CityBranch.Branch::isVisible)) as T
            is CityBranch.Branch -> it.copy(isVisible = searchText.isBlank() || it.name.containsIgnoreDiacritic(searchText)) as T
        }
    }
}
