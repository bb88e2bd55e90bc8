/*
 * Turns a stream of admin credential strings into UI states of type T. An empty string maps
 * straight to an error. Any other string is sent to the repository's admin login. The returned
 * token marks the user authorized, then the success use case's output is wrapped by onSuccess. The
 * optional loading state comes first, and failures become onError messages.
 */
package cz.pridador.base.identity.login.viewmodel.admin.usecase

import app.ids.main.ResourceIds
import app.navigation2.AppNavigation
import coroutines.dispatchers.DispatchersProvider
import cz.pridador.base.identity.login.model.data.NavCommandWithMessage
import cz.pridador.base.identity.login.repository.LoginRepository
import cz.pridador.base.identity.login.viewmodel.usecase.SuccessLoginUseCase
import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.processItem
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import user.UserRepository
import app.auth.config.LoginConfigurationProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

class AdminLoginUseCase<T>(
    private val loginRepository: LoginRepository,
    private val userRepository: UserRepository<*, *>,
    setupApiProvider: AppNavigation,
    loginConfigurationProvider: LoginConfigurationProvider,
    private val onLoading: (() -> T)? = null,
    private val onSuccess: (NavCommandWithMessage) -> T,
    private val onError: (StringResource) -> T,
) : UseCase<String, T> {

    /**
     * The identity mapper passes this use case's results through unchanged, so onSuccess receives
     * them as produced.
     */
    private val loginStateUseCase = SuccessLoginUseCase(
        setupApiProvider,
        loginConfigurationProvider
    ) { it }

    /**
     * flatMapLatest cancels an in-flight login whenever new credentials arrive, so only the latest
     * string yields states.
     */
    override fun Flow<String>.process(): Flow<T> =
        flatMapLatest { credentials ->
            // Empty input is rejected without calling the repository
            if (credentials.isEmpty()) {
                flow { emit(onError(AndroidStringResource.fromInt(ResourceIds.emptyCredentials))) }
            } else {
                loginRepository.adminLogin(credentials)
                    .flatMapLatest { token ->
                        flow {
                            // The token is stored before the success flow starts, so the success
                            // use case runs only once the user is already authorized.
                            userRepository.updateUserAuthorized(token)
                            emitAll(
                                loginStateUseCase.processItem(Unit)
                                    .flatMapLatest {
                                        flow { emit(onSuccess(it)) }
                                    }
                            )
                        }
                    }
                    .onStart { onLoading?.invoke()?.let { emit(it) } }
                    .catchAndPrint { emit(onError(it.getMessageWithFallback())) }
                    .flowOn(DispatchersProvider.IO)
            }
        }

}
