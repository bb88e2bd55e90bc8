/*
 * Supplies search suggestions for a term as a flow of Suggest values.
 */
package cz.pridador.catalog.search.api

import cz.pridador.catalog.search.model.data.Suggest
import kotlinx.coroutines.flow.Flow

interface SuggestRepository {

    fun loadSuggest(searchTerm: String): Flow<Suggest>
}
