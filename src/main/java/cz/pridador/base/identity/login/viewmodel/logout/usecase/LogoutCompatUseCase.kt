package cz.pridador.base.identity.login.viewmodel.logout.usecase

import user.UserRepository
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import coroutines.dispatchers.DispatchersProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest

/**
 * Use case for logout that marks the user as unauthorized.
 *
 * For More details see [UserRepository].
 *
 * @param userRepository repository for user related interactions
 * @param onLoading optional value emitted before the user is marked as unauthorized
 * @param onSuccess emitted after the user is marked as unauthorized, also on error
 *
 */
class LogoutCompatUseCase<T> constructor(
    private val userRepository: UserRepository<*, *>,
    private val onLoading: (() -> T)? = null,
    private val onSuccess: () -> T,
) : UseCase<Any, T> {

    /**
     * A new source item cancels any logout still in progress and starts it again.
     */
    override fun Flow<Any>.process(): Flow<T> = this.transformLatest {
        emitAll(
            flow {
                // Loading is emitted only when onLoading is given and returns a non-null value.
                onLoading?.invoke()?.let { emit(it) }
                userRepository.updatedUserUnauthorized()
                emit(onSuccess())
            }.catchAndPrint {
                // A failure still reports success, so the caller never stays in the loading state.
                emit(onSuccess())
            }.flowOn(DispatchersProvider.IO)
        )
    }
}
