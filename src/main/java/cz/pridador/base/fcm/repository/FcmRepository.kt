/*
 * Sends an FCM registration through a Ktor service fetched from the Provider on every call, and
 * returns the response's err code unchanged.
 */
package cz.pridador.base.fcm.repository

import cz.pridador.base.fcm.api.FcmKtorService
import cz.pridador.base.fcm.model.request.FcmRegistration
import cz.pridador.base.repository.utils.RepositoryException
import javax.inject.Provider

internal class FcmRepository(
    private val fcmApiService: Provider<FcmKtorService>
) {

    @Throws(RepositoryException::class)
    suspend fun registerFcmToken(request: FcmRegistration): Int {
        val response = fcmApiService.get().registerFcmDevice(request)
        return response.err
    }
}
