/*
 * Turns each incoming trigger into a token invalidation in the user debug repository, and maps
 * loading, success and error into caller-supplied results of type T that carry toast strings.
 */
package cz.pridador.base.debug.viewmodel.debuglogin.usecase

import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import strings.DebugStrings
import userdebug.UserDebugRepository

internal class InvalidateAccessTokenUseCase<T>(
    private val userDebugRepository: UserDebugRepository,
    private val onLoading: () -> T,
    private val onSuccess: (StringResource) -> T,
    private val onError: (StringResource) -> T,
) : UseCase<Any, T> {

    /**
     * Because of flatMapLatest, a new trigger cancels an invalidation still in flight, so only the
     * latest request emits results.
     */
    override fun Flow<Any>.process(): Flow<T> {
        return flatMapLatest {
            flow {
                userDebugRepository.updateUserInvalidatedToken()
                emit(onSuccess(AndroidStringResource.fromInt(DebugStrings.Debug2faToastRefeshTokenSuccess)))
            }
                // Shows the loading item when the result does not arrive in time
                .emitItemIfNotEmittedInTime(onLoading())
                .catchAndPrint {
                    // A failing repository call lands here and is emitted as an error result, so
                    // the outer flow keeps taking triggers.
                    emit(onError(AndroidStringResource.fromInt(DebugStrings.Debug2faToastRefeshTokenError)))
                }
        }
    }
}
