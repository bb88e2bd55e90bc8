/*
 * On every trigger item, builds and collects a fresh combination of the param and branch resource
 * states, mapping them to caller-supplied loading, success or error values. Success requires both
 * states to be Success, and an Error in either one wins over loading.
 */
package cz.pridador.catalog.product.list.viewmodel.product.usecase

import cz.pridador.base.api.mvi.api.ResourceState
import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.combineLatest
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.catalog.product.list.model.param.data.CityBranches
import cz.pridador.catalog.product.list.model.param.data.ParamList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

/**
 * Prepares and transforms common flows for Params or Branches.
 */
internal class ObserveParamsUseCase<T> constructor(
    private val paramFlow: Flow<ResourceState<ParamList>>,
    private val branchesFlow: Flow<ResourceState<CityBranches>>,
    private val onLoading: () -> T,
    private val onSuccess: (Pair<ParamList, CityBranches>) -> T,
    private val onError: (ErrorData) -> T
) : UseCase<Any, T> {

    override fun Flow<Any>.process(): Flow<T> {
        // The trigger's value is ignored; a new item cancels the running combination.
        return transformLatest {

            val flow = paramFlow.combineLatest(branchesFlow) { paramState, branchesState ->
                if (paramState is ResourceState.Success && branchesState is ResourceState.Success) {
                    return@combineLatest onSuccess(Pair(paramState.data, branchesState.data))
                }

                // Reached only when at least one state is not Success, e.g. params Success with
                // branches Error gives onError.
                if (paramState is ResourceState.Error || branchesState is ResourceState.Error) {
                    return@combineLatest onError(
                        ErrorData.generalErrorExceptionData()
                    )
                }
                onLoading()
            }
                .emitItemIfNotEmittedInTime(onLoading())
                .catchAndPrint {
                    emit(
                        onError(
                            ErrorData.generalErrorExceptionData()
                        )
                    )
                }

            emitAll(flow)
        }
    }
}
