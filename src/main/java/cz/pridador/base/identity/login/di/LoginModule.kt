/*
 * Dagger module that wires the login feature. Abstract @Binds methods map concrete classes onto
 * the interfaces the rest of the app asks for. Companion @Provides methods build the Ktor
 * services, the URI navigator and the view-model creators. The login URI resolver depends on the
 * LoginNavigation bound here, and the view models receive the repositories and OAuth flow bound
 * here. Each creator captures its dependencies when Dagger provides it, and a view model is
 * constructed only when the creator's lambda runs.
 */
package cz.pridador.base.identity.login.di

import auth.AuthRepository
import user.UserRepository
import app.analytics2.AnalyticsTracker
import android.annotation.SuppressLint
import cz.pridador.base.delegate.activity.ScreenFactory
import cz.pridador.base.identity.login.api.LoginKtorService
import cz.pridador.base.identity.login.api.LogoutKtorService
import cz.pridador.base.identity.login.fragment.LoginRequiredDelegate
import cz.pridador.base.identity.login.oauth.OAuthFlow
import cz.pridador.base.identity.login.oauth.OAuthManager
import cz.pridador.base.identity.login.repository.LoginApiRepository
import cz.pridador.base.identity.login.repository.LoginRepository
import cz.pridador.base.identity.login.repository.LogoutSignalRepository
import cz.pridador.base.identity.login.repository.RefreshTokenApiRepository
import cz.pridador.base.identity.login.viewmodel.admin.AdminLoginViewModel
import cz.pridador.base.identity.login.viewmodel.login.LoginViewModel
import cz.pridador.base.identity.login.viewmodel.logout.LogoutCompatViewModel
import cz.pridador.base.identity.login.viewmodel.logout.LogoutViewModel
import cz.pridador.base.mvi.viewmodel.ViewModelCreator
import cz.pridador.base.net.repository.TokenRefreshRepository
import dagger.Binds
import dagger.Module
import dagger.Provides
import app.logging.api.EventLogger
import app.auth.config.LoginConfigurationProvider
import logout.LogoutRepository
import io.ktor.client.HttpClient
import app.di.provider.LoginNavigationProvider
import app.login.LoginNavigation
import app.login2.LoginUriResolver
import javax.inject.Provider
import app.navigation2.AppNavigation
import app.navigation3.UriNavigator

@Module
abstract class LoginModule {

    /**
     * Any request for LoginNavigation receives the LoginNavigationProvider;
     * provideLoginUriResolver below consumes this binding.
     */
    @Binds
    abstract fun bindIdentityLoginNavigationRouter(
        loginNavigation: LoginNavigationProvider,
    ): LoginNavigation

    /**
     * LoginApiRepository backs LoginRepository for the admin login, login and logout view models
     * built below.
     */
    @Binds
    abstract fun bindLoginRepository(loginApiRepository: LoginApiRepository): LoginRepository

    /**
     * RefreshTokenApiRepository fills the network layer's TokenRefreshRepository role, which
     * LoginViewModel receives here.
     */
    @Binds
    abstract fun bindRefreshTokenRepository(
        refreshTokenApiRepository: RefreshTokenApiRepository,
    ): TokenRefreshRepository

    /**
     * LogoutSignalRepository serves LogoutRepository; in this module only LogoutViewModel uses it.
     */
    @Binds
    abstract fun bindLogoutRepository(
        logoutOAuthRepository: LogoutSignalRepository
    ): LogoutRepository

    /**
     * OAuthManager is the OAuthFlow handed to both LoginViewModel and LogoutViewModel.
     */
    @Binds
    abstract fun bindOAuthManager(oAuthManager: OAuthManager): OAuthFlow

    /**
     * Code that asks only for a ScreenFactory gets the login-required delegate factory.
     */
    @Binds
    abstract fun bindLoginRequiredDelegateFactory(
        factory: LoginRequiredDelegate.LoginDelegateFactory,
    ): ScreenFactory

    companion object {

        /**
         * The HttpClient is read from its Provider only when this service is provided.
         */
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @JvmStatic
        @Provides
        fun provideLoginKtorService(httpClient: Provider<HttpClient>) = LoginKtorService(httpClient.get())

        /**
         * Takes the HttpClient the same way as the login service, through its own get() call.
         */
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @JvmStatic
        @Provides
        fun provideLogoutKtorService(httpClient: Provider<HttpClient>) = LogoutKtorService(httpClient.get())


        /**
         * Wraps the LoginNavigation bound above, so navigation through this UriNavigator goes to
         * LoginNavigationProvider.
         */
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @JvmStatic
        @Provides
        fun provideLoginUriResolver(loginNavigationRouter: LoginNavigation): UriNavigator =
            LoginUriResolver(loginNavigationRouter)


        /**
         * Dependencies are resolved once when this method runs and are captured by the lambda;
         * AdminLoginViewModel is built only when the creator is invoked.
         */
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @JvmStatic
        @Provides
        fun provideAdminLoginViewModel(
            loginRepository: LoginRepository,
            setupApiProvider: AppNavigation,
            userRepository: UserRepository<*, *>,
            loginConfigurationProvider: LoginConfigurationProvider,
        ): ViewModelCreator<*> = ViewModelCreator {
            AdminLoginViewModel(
                loginRepository = loginRepository,
                setupApiProvider = setupApiProvider,
                userRepository = userRepository,
                loginConfigurationProvider = loginConfigurationProvider
            )
        }

        /**
         * This creator takes the most dependencies: besides the repositories, LoginViewModel gets
         * token refresh, event logging, analytics and the OAuth flow.
         */
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @JvmStatic
        @Provides
        fun provideLoginViewModel(
            loginRepository: LoginRepository,
            setupApiProvider: AppNavigation,
            userRepository: UserRepository<*, *>,
            authRepository: AuthRepository,
            refreshTokenRepository: TokenRefreshRepository,
            eventLogHelper: EventLogger,
            oAuthProvider: OAuthFlow,
            loginConfigurationProvider: LoginConfigurationProvider,
            analyticsNavigationRouter: AnalyticsTracker,
        ): ViewModelCreator<*> = ViewModelCreator {
            // Each invocation builds a new LoginViewModel that shares the captured dependency
            // instances.
            LoginViewModel(
                loginRepository = loginRepository,
                setupApiProvider = setupApiProvider,
                userRepository = userRepository,
                authRepository = authRepository,
                refreshTokenRepository = refreshTokenRepository,
                eventLogHelper = eventLogHelper,
                oAuthProvider = oAuthProvider,
                loginConfigurationProvider = loginConfigurationProvider,
                analyticsNavigationRouter = analyticsNavigationRouter,
            )
        }

        /**
         * This lighter logout view model takes only the user repository and navigation, with no
         * OAuth flow or logout repository.
         */
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @JvmStatic
        @Provides
        fun provideLogoutCompatViewModel(
            userRepository: UserRepository<*, *>,
            setupApiProvider: AppNavigation,
        ): ViewModelCreator<*> = ViewModelCreator {
            LogoutCompatViewModel(
                userRepository = userRepository,
                setupApiProvider = setupApiProvider,
            )
        }

        /**
         * Full logout needs both the auth and login repositories, plus the logout repository and
         * OAuth flow bound above.
         */
        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @JvmStatic
        @Provides
        fun provideLogoutViewModel(
            authRepository: AuthRepository,
            loginRepository: LoginRepository,
            logoutRepository: LogoutRepository,
            oAuthProvider: OAuthFlow,
            setupApiProvider: AppNavigation,
            loginConfigurationProvider: LoginConfigurationProvider,
        ): ViewModelCreator<*> = ViewModelCreator {
            LogoutViewModel(
                authRepository = authRepository,
                loginRepository = loginRepository,
                logoutRepository = logoutRepository,
                oAuthProvider = oAuthProvider,
                setupApiProvider = setupApiProvider,
                loginConfigurationProvider = loginConfigurationProvider
            )
        }
    }

}
