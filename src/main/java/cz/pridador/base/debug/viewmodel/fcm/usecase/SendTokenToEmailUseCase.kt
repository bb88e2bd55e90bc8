/*
 * Reads the stored token for the current app versionCode each time the input flow emits, and
 * reports the result as a T built by the caller-supplied factories. The input value itself is
 * ignored, so the input acts only as a trigger, and transformLatest cancels an unfinished read
 * when a newer trigger arrives. An empty token becomes an error with a visible action, a non-empty
 * one goes to onSuccess, and exceptions become a general error item.
 */
package cz.pridador.base.debug.viewmodel.fcm.usecase

import app.registration.RegistrationService
import app.storage.AppInfoProvider
import strings.DebugStrings
import cz.pridador.base.repository.utils.ActionExceptionData
import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.AndroidStringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class SendTokenToEmailUseCase<T>(
    private val fcmProvider: RegistrationService,
    private val appProvider: AppInfoProvider,
    private val onLoading: () -> T,
    private val onSuccess: (String) -> T,
    private val onError: (ErrorData) -> T,
) : UseCase<Any, T> {

    override fun Flow<Any>.process(): Flow<T> {
        return transformLatest {
            emitAll(
                        flow {
                            val tokenFromStorage = fcmProvider.getTokenFromStorage(appProvider.app().versionCode)

                            // An empty token yields only the tokenMissing error, whose action is
                            // marked visible with the tokenMissingAction label. return@flow then
                            // ends the block, so no success item follows.
                            if (tokenFromStorage.isEmpty()) {
                                emit(
                                    onError(
                                        ErrorData(
                                            title = AndroidStringResource.fromInt(DebugStrings.tokenMissingTitle),
                                            action = ActionExceptionData(
                                                isVisible = true,
                                                label = AndroidStringResource.fromInt(DebugStrings.tokenMissingAction),
                                            ),
                                        ),
                                    ),
                                )
                                return@flow
                            }

                            // Only a non-empty token reaches this line, and it is passed
                            // unformatted to onSuccess.
                            emit(onSuccess(tokenFromStorage))
                        }
                    .emitItemIfNotEmittedInTime(onLoading())
                    .catchAndPrint {
                    emit(onError(ErrorData.generalErrorExceptionData()))
                },
            )
        }
    }
}
