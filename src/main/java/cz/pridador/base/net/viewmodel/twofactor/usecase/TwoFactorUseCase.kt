/*
 * Turns each submitted two-factor entry into caller-built states: loading first, then either an
 * error for a too-short code, or a token fetched with the updated form, stored as the authorized
 * user and reported as success. Because transformLatest is used, a newer entry cancels the work
 * still running for an older one, and the work runs on the io dispatcher.
 */
package cz.pridador.base.net.viewmodel.twofactor.usecase

import res.Commands2
import coroutines.dispatchers.DispatchersProvider
import cz.pridador.base.net.api.twofactor.TwoFactorApi2
import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import user.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

/**
 * The three lambdas let callers pick the state type T; this class only decides which one to emit
 * and when.
 */
class TwoFactorUseCase<T>(
    private val userRepository: UserRepository<*, *>,
    private val twoFactorRepository: TwoFactorApi2,
    private val onLoading: () -> T,
    private val onSuccess: () -> T,
    private val onError: (message: StringResource) -> T,
) : UseCase<TwoFactorUseCase.TwoFactorData, T> {

    override fun Flow<TwoFactorData>.process(): Flow<T> {
        return transformLatest { authData ->
            emitAll(
                flow {
                    // Put the entered code into the form's "code" field
                    val updatedForm = authData.form.copy(
                        values = authData.form.values.map { value ->
                            if (value.name == "code" && value is Value.IntegerValue) {
                                // Only a value named code of integer type is replaced. Text that
                                // is not a number makes toInt throw here, before the length check.
                                value.copy(value = authData.code.toInt())
                            } else {
                                value
                            }
                        }
                    )

                    // The code is checked as the typed text, e.g. "4821" with 6 required gives
                    // length 4 < 6, so an error is emitted and no request is made.
                    if (authData.code.length < authData.codeLengthRequired) {
                        emit(onError(AndroidStringResource.fromInt(Commands2.listRouter)))
                    } else {
                        val authToken = twoFactorRepository.getAuthToken(updatedForm)
                        // Each token from the API flow updates the user and emits one success, so
                        // an empty flow leaves only the loading state.
                        authToken.collect { token ->
                            userRepository.updateUserAuthorized(token)
                            emit(onSuccess())
                        }
                    }
                }
                    .onStart { emit(onLoading()) }
                    .flowOn(DispatchersProvider.io)
                    .catchAndPrint { emit(onError(it.getMessageWithFallback())) }
            )
        }
    }

    /**
     * Input for one attempt: the form to send, the minimum code length and the raw typed code.
     */
    data class TwoFactorData(
        val form: Form,
        val codeLengthRequired: Int,
        val code: String,
    )
}
