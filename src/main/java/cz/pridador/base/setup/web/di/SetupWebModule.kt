/*
 * Declares how the setup web feature gets its navigator, repository, view model creator and Ktor
 * services. The two abstract functions pair an implementation type with the interface it is
 * supplied as. The companion object builds the concrete objects. The view model creator captures
 * two repositories, and each service takes an HttpClient pulled from a javax.inject Provider when
 * that service is built.
 */
package cz.pridador.base.setup.web.di

import android.annotation.SuppressLint
import app.setup.AgeVerificationNavigatorImpl
import app.verification.AgeVerificationNavigator
import cz.pridador.base.mvi.viewmodel.ViewModelCreator
import cz.pridador.base.setup.web.api.PingKtorService
import cz.pridador.base.setup.web.api.SetupWebKtorService
import cz.pridador.base.setup.web.repository.SetupWebApiRepository
import cz.pridador.base.setup.web.repository.SetupWebRepository
import cz.pridador.base.setup.web.viewmodel.ageverification.AgeVerificationViewModel
import cz.pridador.base.user.web.repository.UserWebRepository
import io.ktor.client.HttpClient
import javax.inject.Provider

internal abstract class SetupWebModule {

    /**
     * Takes AgeVerificationNavigatorImpl and returns it as AgeVerificationNavigator; with no body,
     * it only declares that pairing.
     */
    abstract fun bindSetupWebNavigationRouter(router: AgeVerificationNavigatorImpl): AgeVerificationNavigator

    // REPOSITORY

    abstract fun bindSetupWebRepository(repository: SetupWebApiRepository): SetupWebRepository

    // VIEW MODELS

    companion object ViewModels {

        /**
         * It takes the concrete SetupWebApiRepository rather than the SetupWebRepository interface
         * bound above.
         */
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @JvmStatic
        fun provideAgeVerificationViewModel(
            setupWebRepository: SetupWebApiRepository,
            userRepository: UserWebRepository,
        ): ViewModelCreator<*> =
            ViewModelCreator<AgeVerificationViewModel> {
                // The view model is built inside the lambda, not here, so it is created whenever
                // ViewModelCreator runs the lambda.
                AgeVerificationViewModel(
                    setupWebRepository = setupWebRepository,
                    userRepository = userRepository,
                )
            }

        // API

        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @JvmStatic
        fun providePingService(httpClient: Provider<HttpClient>): PingKtorService =
            PingKtorService(httpClient.get())

        /**
         * get() runs once, when the service is built, so the service keeps whichever HttpClient
         * the provider returned then.
         */
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @JvmStatic
        fun provideSetupWebService(httpClient: Provider<HttpClient>): SetupWebKtorService =
            SetupWebKtorService(httpClient.get())
    }
}
