/*
 * Maps each incoming form request to UI states for starting two-factor setup, using the caller's
 * three lambdas so T can be any state type. Each request loads through the API and first yields a
 * loading state, then a success state with a fixed message for every loaded item, or an error
 * state.
 */
package cz.pridador.base.net.viewmodel.twofactor.usecase

import cz.pridador.base.api.net.api.model.data.twofactor.TwoFactorData
import cz.pridador.base.net.api.twofactor.TwoFactorApi
import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import coroutines.dispatchers.DispatchersProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import resources.StringIds

class InitTwoFactorUseCase<T>(
    private val initTwoFactorRepository: TwoFactorApi,
    private val onLoading: () -> T,
    private val onSuccess: (TwoFactorData, StringResource) -> T,
    private val onError: (StringResource) -> T,
) : UseCase<InitTwoFactorUseCase.InitTwoFactorData, T> {

    data class InitTwoFactorData(
        val form: Form,
    )

    override fun Flow<InitTwoFactorData>.process(): Flow<T> = this
        .flatMapLatest {
            flow {
                initTwoFactorRepository
                    .loadTwoFactorForm(it.form)
                    .collect {
                        emit(
                            onSuccess(
                                it,
                                AndroidStringResource.fromInt(StringIds.twoFactorLoadedMessage),
                            ),
                        )
                    }
            }
                .onStart {
                    // Runs before the load is collected, so the loading state always comes before
                    // any success or error state.
                    emit(onLoading())
                }
                .flowOn(DispatchersProvider.IO)
                .catchAndPrint {
                    // Turns an upstream failure into one error state, with the message taken from
                    // the throwable or a fallback.
                    emit(
                        onError(
                            getMessageWithFallback(it),
                        ),
                    )
                }
        }
}
