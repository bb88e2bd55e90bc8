/*
 * Maps each Unit signal from upstream to one T that onNavCommand builds from a setup-API home
 * command and the configured login message. Because of transformLatest, a newer signal cancels an
 * older signal's unfinished inner flow.
 */
package cz.pridador.base.identity.login.viewmodel.usecase

import cz.pridador.base.identity.login.model.data.NavCommandWithMessage
import cz.pridador.base.identity.login.navigation.command.SetupApiHomeCommand
import cz.pridador.base.utils.mvi.UseCase
import coroutines.dispatchers.DispatchersProvider
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest
import app.auth.config.LoginConfigurationProvider
import app.navigation2.AppNavigation

internal class SuccessLoginUseCase<T>(
    private val setupApiProvider: AppNavigation,
    private val loginConfigurationProvider: LoginConfigurationProvider,
    private val onNavCommand: (NavCommandWithMessage) -> T,
) : UseCase<Unit, T> {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun Flow<Unit>.process(): Flow<T> {
        return transformLatest {
            // flowOn moves the onNavCommand call and the loginMessage read onto
            // DispatchersProvider.IO. Collectors downstream keep their own context.
            emitAll(
                flow {
                    emit(
                        onNavCommand(NavCommandWithMessage(SetupApiHomeCommand(setupApiProvider), loginConfigurationProvider.loginMessage))
                    )
                }.flowOn(DispatchersProvider.IO)
            )
        }
    }
}
