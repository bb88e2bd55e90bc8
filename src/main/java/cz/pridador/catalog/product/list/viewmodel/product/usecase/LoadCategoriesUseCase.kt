/*
 * Starts a subcategory load in the repository for each incoming category and then emits one Unit
 * to signal that the load returned.
 */
package cz.pridador.catalog.product.list.viewmodel.product.usecase

import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.catalog.product.list.repository.ProductListRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

internal class LoadCategoriesUseCase(
    private val repository: ProductListRepository
) : UseCase<Category2, Unit> {

    /**
     * A newer category cancels this block for the older one, so a superseded load may never emit
     * its Unit.
     */
    override fun Flow<Category2>.process(): Flow<Unit> = this.transformLatest { category ->
        when (category) {
            is Category2.Subcategory -> repository.loadSubcategories(
                categoryId = category.categoryId,
                categoryType = category.categoryType,
                categoryTypeId = category.categoryTypeId
            )
        }
        // Reached only after loadSubcategories returns; if it throws, the flow fails without
        // emitting.
        emitAll(flowOf(Unit))
    }
}
