/*
 * Turns each signal from source into a stream of state modifiers built from the repository's
 * product filter params. Each value that productFilterParams emits is wrapped by
 * viewModel.stateModifier around a FilterParamsReducer.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.catalog.product.list.repository.ProductListRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

internal class FilterParamsUseCaseToState(
    private val repository: ProductListRepository,
    private val viewModel: ParamListViewModel
) : (Flow<Any?>) -> Flow<StateModifier<ParamListViewState>> {

    override fun invoke(source: Flow<Any?>): Flow<StateModifier<ParamListViewState>> =
        source.transformLatest {
            emitAll(
                repository
                    .productFilterParams()
                    .map {
                        viewModel.stateModifier(
                            FilterParamsReducer(it)
                        )
                    }
            )
        }
}
