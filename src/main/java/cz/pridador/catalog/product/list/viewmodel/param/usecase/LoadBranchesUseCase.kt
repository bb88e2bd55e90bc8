/*
 * Turns a stream of optional GPS positions into caller-defined states for city branches. For each
 * position it asks the repository to load branches, follows the repository's branch stream, and
 * maps data, loading and failure through the three lambdas, on the IO dispatcher.
 */
package cz.pridador.catalog.product.list.viewmodel.param.usecase

import coroutines.dispatchers.DispatchersProvider
import cz.pridador.base.api.mvi.api.ResourceState
import cz.pridador.base.location.model.data.GpsPosition
import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.catalog.product.list.model.param.data.CityBranches
import cz.pridador.catalog.product.list.repository.ProductListRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.transformLatest

internal class LoadBranchesUseCase<T>(private val repository: ProductListRepository,
                                      private val onLoading: () -> T,
                                      private val onSuccess: (CityBranches) -> T,
                                      private val onError: (ErrorData) -> T) : UseCase<GpsPosition?, T> {

    /**
     * transformLatest cancels the previous position's inner flow when a new position arrives, so
     * only the latest position's results are emitted.
     */
    override fun Flow<GpsPosition?>.process(): Flow<T> = this
        .transformLatest { event ->
            val position = event
            // onStart requests the load before cityBranches is collected; a null position passes
            // null latitude and longitude.
            repository
                .cityBranches()
                .onStart { repository.loadCityBranches(position?.latitude, position?.longitude) }
                // Passes on successful data, rethrows errors and skips any other state
                .transform {
                    // A thrown error ends this position's flow, and catchAndPrint below turns it
                    // into a single onError value with general error data, not the original
                    // throwable.
                    when (it) {
                        is ResourceState.Success -> emit(it.data)
                        is ResourceState.Error -> throw it.throwable
                        else -> Unit
                    }
                }
                .map { onSuccess(it) }
                .emitItemIfNotEmittedInTime(onLoading())
                .catchAndPrint { emit(onError(ErrorData.generalErrorExceptionData())) }
                .flowOn(DispatchersProvider.io)
                .let { emitAll(it) }
        }

}
