/*
 * Turns a flow of flag change requests into a flow of caller-chosen results of type T. Each
 * request saves the flag through the repository and then emits onSuccess(). A thrown error is
 * turned into onError with the error's message. onLoading() is passed to
 * emitItemIfNotEmittedInTime.
 */
package cz.pridador.base.debug.viewmodel.featureflaglist.usecase

import cz.pridador.base.api.debug.api.model.FeatureFlagKey
import cz.pridador.base.debug.repository.FeatureFlagRepository
import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transform

internal class ChangeFeatureFlagUseCase<T>(
    private val featureFlagListRepository: FeatureFlagRepository,
    private val onLoading: () -> T,
    private val onSuccess: () -> T,
    private val onError: (StringResource) -> T,
) : UseCase<ChangeFeatureFlagUseCase.ChangeFeatureFlagParams, T> {

    /**
     * transform collects requests one at a time, and emitAll suspends until the inner flow
     * completes, so the next save starts only after the current one ends.
     */
    override fun Flow<ChangeFeatureFlagParams>.process(): Flow<T> = this
        .transform {
            // onLoading() is called for every request while this chain is built, whether or not
            // its value is later emitted.
            emitAll(
                flow {
                    featureFlagListRepository.save(
                        key = it.key,
                        enabled = it.isEnabled,
                    )
                    // Runs only if save returns without throwing.
                    emit(onSuccess())
                }.emitItemIfNotEmittedInTime(onLoading())
                    .catchAndPrint { emit(onError(it.getMessageWithFallback())) }
            )
        }

    data class ChangeFeatureFlagParams(
        val key : FeatureFlagKey,
        val isEnabled: Boolean
    )
}
