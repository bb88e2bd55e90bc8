/*
 * Filters city branch items by a search text and lists the names that start with it before those
 * that only contain it. The result is passed to a caller-supplied mapper that turns it into the
 * output type.
 */
package cz.pridador.catalog.availability.viewmodel.availability.usecase

import cz.pridador.base.utils.ktx.removeDiacritic
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.catalog.availability.model.availability.data.CityBranchCategoryItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

internal class SearchCityBranchUseCase<T>(private val onSuccess: (List<CityBranchCategoryItem>) -> T) : UseCase<SearchCityBranchUseCase.Data, T> {

    /**
     * flatMapLatest cancels an unfinished search when a newer Data arrives, so only the latest
     * term's result is emitted.
     */
    override fun Flow<Data>.process(): Flow<T> =
        flatMapLatest { (items, searchTerm) ->
            flow {
                // The term and each name are stripped of diacritics and compared ignoring case. An
                // empty term is a prefix of every name, so all items are kept in their original
                // order.
                val noDiacritics = searchTerm.removeDiacritic()

                val startingWith =
                    items.filter { it.name.removeDiacritic().startsWith(noDiacritics, ignoreCase = true) } // first sort items starting with searching text
                val filtered =
                    startingWith +
                            items.filter { it.name.removeDiacritic().contains(noDiacritics, ignoreCase = true) }.minus(startingWith) // then other

                emit( onSuccess(filtered) )
            }
        }

    data class Data(
        val items: List<CityBranchCategoryItem>,
        val text: String
    )
}
