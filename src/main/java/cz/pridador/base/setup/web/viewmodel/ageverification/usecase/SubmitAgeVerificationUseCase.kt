/*
 * Turns each incoming AppAction into a stream of outputs built by the supplied onLoading,
 * onSuccess and onError factories, so the caller chooses the output type T. An authorized user's
 * form is first sent to the setup repository, and a false result ends that run with an error. The
 * user is then marked as age verified in the user repository, and a success message follows.
 * Loading is emitted before any of this, and exceptions caught by catchAndPrint become error
 * outputs.
 */
package cz.pridador.base.setup.web.viewmodel.ageverification.usecase

import cz.pridador.base.repository.utils.messageWithFallback
import cz.pridador.base.setup.web.repository.SetupWebRepository
import cz.pridador.base.user.common.repository.model.Authorization
import cz.pridador.base.user.common.repository.model.isAuthorized
import cz.pridador.base.user.web.repository.UserWebRepository
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import resources.StyleIds

internal class SubmitAgeVerificationUseCase<T>(
    private val setupWebRepository: SetupWebRepository,
    private val userRepository: UserWebRepository,
    private val onLoading: () -> T,
    private val onSuccess: (StringResource) -> T,
    private val onError: (StringResource) -> T,
) : UseCase<AppAction, T> {
    /**
     * transformLatest cancels an unfinished submission when a newer action arrives, so only the
     * latest action produces results.
     */
    override fun Flow<AppAction>.process(): Flow<T> = transformLatest { appAction ->
        emitAll(
            flow {
                val user = userRepository.user().first()
                // Unauthorized users skip the server call and are only updated locally.
                if (user.isAuthorized()) {
                    val result = setupWebRepository.setAgeVerification(appAction.form).first()
                    if (!result) {
                        emit(onError(AgeVerificationException().messageWithFallback))
                        return@flow
                    }
                }
                // Each Authorization subtype needs its own copy call to keep its concrete type.
                val newUser = when (user) {
                    is Authorization.Authorized -> {
                        val data = user.data.copy(isAgeVerified = true)
                        user.copy(data = data)
                    }

                    is Authorization.Unauthorized -> {
                        val data = user.data.copy(isAgeVerified = true)
                        user.copy(data = data)
                    }
                }
                userRepository.updateUser(newUser)
                emit(onSuccess(AndroidStringResource.fromInt(StyleIds.ageVerificationSuccess)))
            }
                .onStart { emit(onLoading()) }
                .catchAndPrint { emit(onError(it.messageWithFallback())) },
        )
    }

    /**
     * Created only to supply the error message when the repository returns false.
     */
    class AgeVerificationException : Exception()
}
