/*
 * Turns a stream of screen params into a stream of caller-defined updates for loading parameter
 * groups. For each params value it first reports the params, then fetches groups from the source
 * and reports success. emitItemIfNotEmittedInTime decides whether a loading value is inserted, and
 * any failure is reported as an error result without details.
 */
package cz.pridador.catalog.detail.param.viewmodel.usecase

import app.detail.param.ParamGroupsSource
import cz.pridador.base.api.detail.param.navigation.model.data.ParamGroups
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.catalog.detail.param.model.DetailParamParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

/**
 * The four mappers let the caller choose the output type T, so the use case does not depend on a
 * particular view state.
 */
class GetParamGroupsUseCase<T>(
    private val repository: ParamGroupsSource,
    private val onSetParams: (params: DetailParamParams) -> T,
    private val onLoading: (dataResult: DataResult<ParamGroups>) -> T,
    private val onSuccess: (dataResult: DataResult<ParamGroups>) -> T,
    private val onError: (dataResult: DataResult<ParamGroups>) -> T,
) : UseCase<DetailParamParams, T> {

    override fun Flow<DetailParamParams>.process(): Flow<T> {
        // transformLatest cancels an in-flight fetch when new params arrive, so a stale request
        // cannot emit its success or error after newer params.
        return transformLatest { params ->
            emitAll(
                flow { emit(onSuccess((DataResult.Success(repository.getParamGroups(params))))) }
                    .onStart { emit(onSetParams(params)) }
                    .emitItemIfNotEmittedInTime(
                        value = onLoading(DataResult.Loading.IdleValue)
                    )
                    .catchAndPrint { emit(onError(DataResult.Error())) }
            )
        }
    }
}
