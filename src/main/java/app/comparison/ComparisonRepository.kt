/*
 * Declares the comparison data contract: a stream of compared real products, adding from an app
 * action (returning the resulting group), removing, and loading groups, optionally from cache.
 */
package app.comparison

import cz.pridador.base.api.comparison.api.model.data.ComparisonGroup
import cz.pridador.base.api.comparison.api.model.data.ComparisonProduct
import cz.pridador.base.utils.action.model.data.AppAction
import kotlinx.coroutines.flow.Flow

interface ComparisonRepository {

    val comparisonProducts: Flow<List<ComparisonProduct.Real>>

    suspend fun add(addAction: AppAction): ComparisonGroup

    suspend fun remove(product: ComparisonProduct.Real)

    fun comparisonGroups(fromCache: Boolean): Flow<List<ComparisonGroup>>

    suspend fun comparisonGroup(appAction: AppAction): ComparisonGroup
}
