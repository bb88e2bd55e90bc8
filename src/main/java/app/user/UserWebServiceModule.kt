package app.user

import android.annotation.SuppressLint
import cz.pridador.base.user.web.api.UserWebKtorService
import io.ktor.client.HttpClient
import javax.inject.Provider

/**
 * Provides the user web service over the component's Ktor client (UserWebServiceFactory calls it).
 */
object UserWebServiceModule {

    @JvmStatic
    @SuppressLint("JvmStaticProvidesInObjectDetector")
    fun provideUserWebService(httpClient: Provider<HttpClient>): UserWebKtorService =
        UserWebKtorService(httpClient.get())
}
