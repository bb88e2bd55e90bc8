package cz.pridador.catalog.search.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Maps each pair of Search Action and State to Unit.
 */
internal fun Flow<Pair<SearchAction, SuggestViewState>>.mappedIntents(): Flow<Unit> = map {
  // Only the arrival of each pair matters downstream; its contents are discarded.
  Unit
}
