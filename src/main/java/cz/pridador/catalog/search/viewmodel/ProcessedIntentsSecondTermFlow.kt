/*
 * Wraps the paired state's search term into suggest input and ignores the action, so the term
 * comes from state, not the action.
 */
package cz.pridador.catalog.search.viewmodel

import cz.pridador.catalog.search.viewmodel.usecase.SuggestUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal fun Flow<Pair<SearchAction, SuggestViewState>>.processedIntentsSecondTerms(): Flow<SuggestUseCase.SuggestData> = map {
  val (_, state) = it
  SuggestUseCase.SuggestData(state.searchTerm)
}
