/*
 * Turns each Google Play Services status code from the input flow into a screen state of type T,
 * built by the caller-supplied onLoading, onSuccess and onError factories. For every code it reads
 * the current user's login and asks the registration service whether a registration id is saved on
 * the backend for that login. It then reads the stored token for the app's versionCode and packs
 * all three as formatted string resources in one FcmInfo. transformLatest drops the work for an
 * older code once a newer one arrives, and a failure becomes a single general error item.
 */
package cz.pridador.base.debug.viewmodel.fcm.usecase

import app.registration.RegistrationService
import app.storage.AppInfoProvider
import strings.DebugStrings
import cz.pridador.base.debug.model.FcmInfo
import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.user.common.repository.model.Authorization
import cz.pridador.base.user.common.repository.model.Authorized
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import user.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * The class keeps no mutable state, and the three factories decide how loading, success and error
 * look, so the same use case can feed different state types.
 */
internal class LoadPushNotificationInfoUseCase<T>(
    private val userRepository: UserRepository<*, *>,
    private val fcmProvider: RegistrationService,
    private val appProvider: AppInfoProvider,
    private val onLoading: () -> T,
    private val onSuccess: (FcmInfo) -> T,
    private val onError: (ErrorData) -> T,
) : UseCase<Int, T> {

    /**
     * Converts the status code from the Google Play Services API to a human-readable title.
     *
     * Status codes 0, 1 and 2 each have their own title; any other code gets a common fallback title.
     *
     * @param googleServicesStatusCode The status code returned by the Google Play Services API.
     * @return A human-readable title corresponding to the status code.
     */
    @Suppress("MagicNumber")
    fun convertStatusCodeToTitle(
        googleServicesStatusCode: Int,
    ): StringResource {
        return when (googleServicesStatusCode) {
            0 -> AndroidStringResource.fromInt(DebugStrings.statusCodeZeroTitle)
            1 -> AndroidStringResource.fromInt(DebugStrings.statusCodeOneTitle)
            2 -> AndroidStringResource.fromInt(DebugStrings.statusCodeTwoTitle)
            else -> AndroidStringResource.fromInt(DebugStrings.statusCodeOtherTitle)
        }
    }

    override fun Flow<Int>.process(): Flow<T> {
        // transformLatest cancels the inner flow still running for the previous code as soon as a
        // new code is emitted, so only the newest status is reported.
        return transformLatest { googleServicesStatusCode ->
            emitAll(
                        flow {
                            // The user is read once per status code through value, so a later
                            // login change is only picked up when another code arrives.
                            val userStatus = userRepository.user().value
                            // The login is null unless the user is Authorization.Authorized and
                            // its data is Authorized. That null still goes to the backend check
                            // below, while the displayed login falls back to the unknownLogin
                            // string.
                            val loginFromStorageOrNull =
                                ((userStatus as? Authorization.Authorized<*>)?.data as? Authorized)?.login
                            val login = loginFromStorageOrNull?.let(StringResource::fromString)
                                ?: AndroidStringResource.fromInt(DebugStrings.unknownLogin)
                            val isSent = fcmProvider.isRegistrationIdSavedOnBackend(
                                loginFromStorageOrNull,
                            )
                            val accountStatus = if (isSent) {
                                AndroidStringResource.fromInt(DebugStrings.registrationSavedLabel)
                            } else {
                                AndroidStringResource.fromInt(DebugStrings.registrationNotSavedLabel)
                            }

                            // The token is looked up by the app's versionCode, and its raw text is
                            // inserted into tokenInfoFormat.
                            val tokenFromStorage = fcmProvider.getTokenFromStorage(appProvider.app().versionCode)
                            val token = AndroidStringResource.fromInt(
                                DebugStrings.tokenInfoFormat,
                                StringResource.fromString(tokenFromStorage),
                            )

                            // Example: code 1 gives statusFormat filled with statusCodeOneTitle,
                            // and code 7 gives statusFormat filled with statusCodeOtherTitle.
                            // tokenState combines the login with the saved or not-saved label.
                            emit(
                                onSuccess(
                                    FcmInfo(
                                        status = AndroidStringResource.fromInt(
                                            DebugStrings.statusFormat,
                                            convertStatusCodeToTitle(googleServicesStatusCode),
                                        ),
                                        tokenState = AndroidStringResource.fromInt(
                                            DebugStrings.accountStatusFormat,
                                            login,
                                            accountStatus,
                                        ),
                                        token = token,
                                    ),
                                ),
                            )
                        }
                    .emitItemIfNotEmittedInTime(onLoading())
                    .catchAndPrint {
                    // A failure from the block above, such as the backend check or the token read,
                    // is turned into one onError item that carries the general error data.
                    emit(onError(ErrorData.generalErrorExceptionData()))
                },
            )
        }
    }
}
