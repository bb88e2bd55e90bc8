/*
 * Turns each upstream value, whatever its type, into a fresh load of all feature flags from the
 * repository. The result goes through the caller's loading, success and error factories, so one
 * use case can feed any state type T.
 */
package cz.pridador.base.debug.viewmodel.featureflaglist.usecase

import cz.pridador.base.debug.model.FeatureFlag
import cz.pridador.base.debug.repository.FeatureFlagRepository
import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class LoadFeatureFlagListUseCase<T>(
    private val featureFlagListRepository: FeatureFlagRepository,
    private val onLoading: () -> T,
    private val onSuccess: (List<FeatureFlag>) -> T,
    private val onError: (ErrorData) -> T,
) : UseCase<Any, T> {
    override fun Flow<Any>.process(): Flow<T> {
        // transformLatest cancels a load that is still running when a new trigger arrives, so only
        // the newest request's result is emitted.
        return transformLatest {
            emitAll(
                flow { emit(onSuccess(featureFlagListRepository.allFeatures)) }
                    .emitItemIfNotEmittedInTime(onLoading())
                    .catchAndPrint {
                        // Failures become a general error, and the caught exception is not passed
                        // on to onError.
                        emit(onError(ErrorData.generalErrorExceptionData()))
                    },
            )
        }
    }
}
