/*
 * Wires the setup feature. Abstract methods map concrete classes to the interfaces that other code
 * requests. Companion functions build the debug-menu factory, the Ktor service and
 * ViewModelCreator wrappers for three view models. Each creator captures its dependencies when it
 * is provided and builds a new view model only when its lambda runs.
 */
package cz.pridador.base.setup.di

import android.annotation.SuppressLint
import cz.pridador.base.config.RemoteConfig2
import cz.pridador.base.mvi.viewmodel.ViewModelCreator
import cz.pridador.base.repository.utils.settings.SettingsProvider
import cz.pridador.base.serverconfig.repository.ServerRepository
import cz.pridador.base.setup.api.SetupKtorService
import cz.pridador.base.setup.model.data.SetupSettings
import cz.pridador.base.setup.repository.SetupApiRepository
import cz.pridador.base.setup.repository.SetupRepository
import cz.pridador.base.setup.repository.SetupSettingsRepository
import cz.pridador.base.setup.update.UpdateChecker
import cz.pridador.base.setup.util.CountrySetupLocaleApi
import cz.pridador.base.setup.util.CountrySetupLocaleManager
import cz.pridador.base.setup.util.HomeProxyUseCaseProvider
import cz.pridador.base.setup.viewmodel.appupdate.AppUpdateViewModel
import cz.pridador.base.setup.viewmodel.gdprinfo.GdprInfoViewModel
import cz.pridador.base.setup.viewmodel.homeproxy.HomeProxyViewModel
import app.debug.DebugMenuDelegate
import debug.DebugNavigationRouter
import javax.inject.Provider
import io.ktor.client.HttpClient
import app.navigation.resolve.NavigationActionResolver
import web.url.UrlConnector
import web.WebNavigationRouter

internal abstract class SetupModule {

    /**
     * Requests for SetupRepository receive SetupApiRepository. The GDPR view model below takes
     * SetupApiRepository directly, so it bypasses this binding.
     */
    abstract fun bindSetupRepository(setupRepository: SetupApiRepository): SetupRepository

    abstract fun bindCountrySetupManager(countrySetupManager: CountrySetupLocaleManager): CountrySetupLocaleApi

    /**
     * SetupSettingsRepository serves as the settings provider for SetupSettings.
     */
    abstract fun bindsSetupSettingsPersistence(persistence: SetupSettingsRepository): SettingsProvider<SetupSettings>

    abstract fun bindEmptyPermissionSet(): Set<String>

    companion object {

        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @JvmStatic
        fun provideHomeProxyToolbarDelegateFactory(
            debugNavigationRouter: Provider<DebugNavigationRouter>
        ): DebugMenuDelegate.Factory {
            // The router is handed on as a Provider and is not resolved in this function.
            return DebugMenuDelegate.Factory(debugNavigationRouter)
        }

        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @JvmStatic
        fun provideHomeProxyViewModel(
            homeProxyConfig: HomeProxyUseCaseProvider,
        ): ViewModelCreator<*> =
            ViewModelCreator {
                // Every run of this lambda creates a separate HomeProxyViewModel that shares the
                // same captured HomeProxyUseCaseProvider.
                HomeProxyViewModel(
                    homeProxyConfig
                )
            }

        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @JvmStatic
        fun provideSetupService(httpClient: Provider<HttpClient>): SetupKtorService {
            // The HttpClient is taken from its Provider once, when this function runs. The service
            // keeps that one instance for all its requests.
            return SetupKtorService(httpClient.get())
        }

        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @JvmStatic
        fun provideGdprInfoViewModel(
            setupRepository: SetupApiRepository,
            webRepository: UrlConnector,
            actionNavigationRouter: NavigationActionResolver,
            webNavigationRouter: WebNavigationRouter,
            serverConfigRepository: ServerRepository,
        ): ViewModelCreator<*> =
            ViewModelCreator {
                // Each new GdprInfoViewModel shares the repository, connector and routers that
                // were captured when the creator was provided.
                GdprInfoViewModel(
                    setupRepository,
                    webRepository,
                    actionNavigationRouter,
                    webNavigationRouter,
                    serverConfigRepository,
                )
            }

        @SuppressLint("JvmStaticProvidesInObjectDetector")
        @JvmStatic
        fun provideAppUpdateViewModel(
            appUpdateHelper: UpdateChecker,
            remoteConfig: RemoteConfig2,
        ): ViewModelCreator<*> =
            ViewModelCreator {
                // UpdateChecker and RemoteConfig2 are captured once, and each new
                // AppUpdateViewModel reuses them.
                AppUpdateViewModel(appUpdateHelper, remoteConfig)
            }
    }
}
