/*
 * Dagger module for push messaging: it binds FcmManager as the RegistrationService and
 * FcmAuthorizationObserver as the AuthorizationListener, and supplies the Ktor-backed FCM service
 * and its request logger.
 */
package fcm

import android.annotation.SuppressLint
import auth.AuthorizationListener
import cz.pridador.base.api.net.api.util.RequestLogger2
import cz.pridador.base.fcm.api.FcmKtorService
import cz.pridador.base.fcm.util.fcm.FcmAuthorizationObserver
import cz.pridador.base.fcm.util.fcm.FcmManager
import dagger.Binds
import dagger.Module
import dagger.Provides
import io.ktor.client.HttpClient
import javax.inject.Provider
import logging.FcmRequestLogger
import app.registration.RegistrationService

@Module
abstract class FcmModule {

    @Binds
    internal abstract fun bindFcmProvider(fcmManager: FcmManager): RegistrationService

    @Binds
    abstract fun bindFcmAuthorizationListener(listener: FcmAuthorizationObserver): AuthorizationListener

    companion object {

        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @JvmStatic
        @Provides
        fun provideFcmKtorService(httpClient: Provider<HttpClient>): FcmKtorService {
            // The HTTP client is taken from the Provider only when this method runs.
            return FcmKtorService(httpClient.get())
        }

        /**
         * Unscoped, so each injection gets a new FcmRequestLogger.
         */
        @Provides
        fun provideFcmRequestLogger(): RequestLogger2 = FcmRequestLogger()
    }
}
