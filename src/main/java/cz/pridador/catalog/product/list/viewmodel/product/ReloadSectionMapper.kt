/*
 * Acts as a function from an upstream flow to a modifier flow, for places that expect such a
 * transformer. Each invoke builds a separate ReloadSectionFlow over the same use case and view
 * model.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.UseCase
import kotlinx.coroutines.flow.Flow

internal class ReloadSectionMapper(private val useCase: UseCase<Any?, *>, private val viewModel: ProductListViewModel) :
    (Flow<Any?>) -> Flow<StateModifier<ProductListViewState>> {
    override fun invoke(source: Flow<Any?>): Flow<StateModifier<ProductListViewState>> {
        return ReloadSectionFlow(source, useCase, viewModel)
    }
}
