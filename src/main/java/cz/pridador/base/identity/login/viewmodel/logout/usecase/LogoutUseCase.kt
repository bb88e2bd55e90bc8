/*
 * Turns each incoming trigger into a logout: it calls setLogoutCompleted on the repository, then
 * emits the result of mapping a navigation command that finishes the screen with the configured
 * logout message. flatMapLatest cancels an unfinished logout when a new trigger arrives. The inner
 * flow runs on DispatchersProvider.IO.
 */
package cz.pridador.base.identity.login.viewmodel.logout.usecase

import coroutines.dispatchers.DispatchersProvider
import cz.pridador.base.identity.login.model.data.NavCommandWithMessage
import cz.pridador.base.navigation.command.FinishCommand2
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import app.auth.config.LoginConfigurationProvider
import logout.LogoutRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class LogoutUseCase<T>(
    private val logoutRepository: LogoutRepository,
    private val loginConfigurationProvider: LoginConfigurationProvider,
    private val onNavCommand: (NavCommandWithMessage) -> T
) : UseCase<Any, T> {

    /**
     * Rebuilt on each read, so every emission uses the logout message the provider currently
     * returns and a new FinishCommand2.
     */
    private val navCommand
        get() = NavCommandWithMessage(
            message = loginConfigurationProvider.logoutMessage,
            navCommand = FinishCommand2()
        )

    override fun Flow<Any>.process(): Flow<T> {
        return flatMapLatest {
            flow {
                logoutRepository.setLogoutCompleted()
                emit(onNavCommand(navCommand))
            }
                // Navigate away even when completing the logout fails
                .catchAndPrint {
                    emit(onNavCommand(navCommand))
                }
                .flowOn(DispatchersProvider.IO)
        }
    }
}
