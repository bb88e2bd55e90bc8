/*
 * Clears cookies once for each upstream value and maps the outcome to states supplied by the
 * caller. Because of transformLatest, a new value cancels a clear still in progress. The inner
 * flow clears the UserCookieJar and then the CookieCleaner before it emits success. onLoading is
 * emitted if success does not come in time, and a failure emits the error state.
 */
package cz.pridador.base.debug.viewmodel.userdata.usecase

import network.cookies.CookieCleaner
import cz.pridador.base.user.common.util.UserCookieJar
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import strings.DebugStrings

internal class RemoveCookiesUseCase<T>(
    private val alzaCookieManager: UserCookieJar,
    private val cookieStorageProvider: CookieCleaner,
    private val onLoading: () -> T,
    private val onSuccess: (StringResource) -> T,
    private val onError: (StringResource) -> T
) : UseCase<Any, T> {

    override fun Flow<Any>.process(): Flow<T> = transformLatest {
        emitAll(
            flow { // clear cookies and emit success
                // If this throws, clearCookies is skipped and the catch block emits the error
                // state.
                alzaCookieManager.clear()
                cookieStorageProvider.clearCookies()
                emit(onSuccess(AndroidStringResource.fromInt(DebugStrings.cookiesCleared)))
            }.emitItemIfNotEmittedInTime(onLoading()) // show loading
                .catchAndPrint { // emit error state
                    emit(onError(AndroidStringResource.fromInt(DebugStrings.cookiesClearFailed)))
                }
        )
    }
}
