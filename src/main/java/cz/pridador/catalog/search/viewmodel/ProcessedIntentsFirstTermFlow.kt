/*
 * Wraps the search term of each incoming action into suggest input and ignores the paired state.
 */
package cz.pridador.catalog.search.viewmodel

import cz.pridador.catalog.search.viewmodel.usecase.SuggestUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal fun Flow<Pair<SearchAction, SuggestViewState>>.processedIntentsFirstTerms(): Flow<SuggestUseCase.SuggestData> = map {
  val (action, _) = it
  // The cast throws ClassCastException for any other action, so upstream may emit only
  // OnSuggestTextChanged.
  SuggestUseCase.SuggestData((action as SearchAction.OnSuggestTextChanged).searchTerm)
}
