package app.factory.helper

import app.comparison.ComparisonRepository
import cz.pridador.base.api.comparison.api.model.data.ComparisonGroup
import cz.pridador.base.api.comparison.api.model.data.ComparisonProduct
import cz.pridador.base.utils.action.model.data.AppAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * The comparison repository of an app without product comparison: it holds no products and
 * groups, and adding to a comparison is refused.
 */
class Helper : ComparisonRepository {

    override val comparisonProducts: Flow<List<ComparisonProduct.Real>> = flowOf(emptyList())

    override suspend fun add(addAction: AppAction): ComparisonGroup =
        throw UnsupportedOperationException("Product comparison is not available in this app")

    override suspend fun remove(product: ComparisonProduct.Real) = Unit

    override fun comparisonGroups(fromCache: Boolean): Flow<List<ComparisonGroup>> = flowOf(emptyList())

    override suspend fun comparisonGroup(appAction: AppAction): ComparisonGroup =
        throw UnsupportedOperationException("Product comparison is not available in this app")
}
