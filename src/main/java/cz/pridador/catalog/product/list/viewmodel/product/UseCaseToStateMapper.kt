/*
 * For each upstream value, subscribes to the repository's filter params and turns every params
 * value into a state modifier that updates the filter fields.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.catalog.product.list.repository.ProductListRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

private class UseCaseToStateMapper(
    private val repository: ProductListRepository,
    private val viewModel: ProductListViewModel,
) : (Flow<Any?>) -> Flow<StateModifier<ProductListViewState>> {
    override fun invoke(source: Flow<Any?>): Flow<StateModifier<ProductListViewState>> {
        // flatMapLatest cancels the previous repository subscription when a new upstream value
        // arrives, so only the newest one drives state.
        return source.flatMapLatest {
            repository.productFilterParams()
                .map { params ->
                    viewModel.stateModifier {
                        // The toolbar's filter flag follows isFilterEnabled of the same params.
                        copy(
                            filterParams = params,
                            filterToolbar = filterToolbar.copy(isFilterEnabled = params.isFilterEnabled())
                        )
                    }
                }
        }
    }
}
