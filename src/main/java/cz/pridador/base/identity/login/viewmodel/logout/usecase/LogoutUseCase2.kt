/*
 * Turns each incoming event into a logout sequence: it emits a loading value, marks the stored
 * user unauthorized, records a client logout reason carrying the user, platform and project ids,
 * and then emits a navigation command for the home proxy. The caller-supplied onLoading and
 * onNavCommand lambdas build every emitted value of type T. The work runs on the IO dispatcher,
 * and an error inside the sequence still ends in the same home navigation.
 */
package cz.pridador.base.identity.login.viewmodel.logout.usecase

import app.storage.AppInfoProvider
import cz.pridador.base.identity.login.model.request.LogoutReason
import cz.pridador.base.identity.login.repository.LoginRepository
import cz.pridador.base.user.common.repository.model.Authorization
import cz.pridador.base.user.common.repository.model.Authorized
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.navigation.command.NavCommand
import app.google.DeviceProvider
import coroutines.dispatchers.DispatchersProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import app.navigation2.AppNavigation
import user.UserRepository

class LogoutUseCase2<T>(
    private val userRepository: UserRepository<*, *>,
    private val setupApiProvider: AppNavigation,
    private val loginRepository: LoginRepository,
    private val deviceProvider: DeviceProvider,
    private val appProvider: AppInfoProvider,

    private val onLoading: () -> T,
    private val onNavCommand: (T: NavCommand) -> T,
) : UseCase<Any, T> {

    /**
     * transformLatest cancels an unfinished logout sequence when a new event arrives, so only the
     * sequence for the latest event runs to completion.
     */
    override fun Flow<Any>.process(): Flow<T> {
        return this
            .transformLatest {
                // onStart puts the loading value ahead of everything the inner flow emits.
                emitAll(
                    flow {
                        // log out reason
                        val authorized = when (val authorization = userRepository.user().value) {
                            is Authorization.Authorized -> authorization.data
                            is Authorization.Unauthorized -> null
                        } as Authorized?
                        val userId = authorized?.userId

                        // The user id is read above, before this call runs.
                        userRepository.updatedUserUnauthorized()

                        // With no authorized user, userId is null, and toString turns it into the
                        // text "null".
                        val logoutReason = LogoutReason(
                            LogoutReason.Reason.CLIENT_LOGOUT.type,
                            "",
                            "",
                            "",
                            userId.toString(),
                            deviceProvider.device().platform.id,
                            appProvider.app().projectId,
                        )

                        loginRepository.logLogoutReason(logoutReason)

                        emit(
                            onNavCommand(setupApiProvider.homeProxy()),
                        )
                    }
                        .onStart { emit(onLoading()) }
                        .catchAndPrint {
                            // This emits the same target as the success path, so a failure in the
                            // state update or in the reason logging still navigates home.
                            emit(
                                onNavCommand(setupApiProvider.homeProxy()),
                            )
                        }
                        .flowOn(DispatchersProvider.io),
                )
            }
    }
}
