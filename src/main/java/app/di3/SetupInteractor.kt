/*
 * Supplies the home-proxy initialization use case by holding a fixed set of injected dependencies
 * and passing them, with per-call result callbacks, into a new MediaHomeProxyInitUseCase. The
 * class keeps no state beyond those constructor references. Every call to getInitUseCase therefore
 * returns a separate use case that shares the same dependency instances. Callers choose the result
 * type T and supply five lambdas that turn loading, navigation, saved data, success and error into
 * values of that type.
 */
package app.di3

import app.analytics2.AnalyticsTracker
import app.analytics4.AnalyticsEvents
import app.download.DownloadRepository
import app.google.DeviceProvider
import app.logging.api.EventLogger
import app.navigation.resolve.NavigationActionResolver
import app.navigation2.AppNavigation
import app.navigation3.IntentNavigator
import app.registration.RegistrationService
import app.storage.AppInfoProvider
import app.webinfo.WebNavigation
import app.wizard.WizardConfig
import app.wizard.navigation.WizardNavigator
import country.CountryRepository
import cz.pridador.base.api.notification.api.NotificationActions
import cz.pridador.base.api.notification.api.NotificationConfig
import cz.pridador.base.config.RemoteConfig2
import cz.pridador.base.navigation.router.StackRouter
import cz.pridador.base.repository.utils.settings.SettingsProvider
import cz.pridador.base.setup.model.data.homeproxy.HomeProxyData
import cz.pridador.base.setup.repository.SetupRepository
import cz.pridador.base.setup.update.UpdateChecker
import cz.pridador.base.setup.util.CountrySetupLocaleApi
import cz.pridador.base.setup.util.HomeProxyUseCaseProvider
import cz.pridador.base.setup.viewmodel.homeproxy.usecase.LoadingStateUseCase
import cz.pridador.base.setup.web.repository.SetupWebRepository
import cz.pridador.base.user.web.repository.UserWebRepository
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.media.android.migration.db.migration.DatabaseMigrationProvider
import cz.pridador.media.common.util.SettingsProvider as MediaPreferences
import cz.pridador.media.setup.viewmodel.usecase.MediaHomeProxyInitUseCase
import downloads.DownloadNavigationRouter
import repository.LocaleCountryRepository
import migrationmodel.MigrationSettings
import navigation.SettingsCommands
import notification.NotificationResolver

internal class SetupInteractor(

    private val downloadNavigationRouter: DownloadNavigationRouter,
    private val settingsNavigationRouter: SettingsCommands,
    private val setupRepository: SetupRepository,
    private val setupWebRepository: SetupWebRepository,
    private val countryRepository: CountryRepository,
    private val appUpdateHelper: UpdateChecker,
    private val appProvider: AppInfoProvider,
    private val deviceProvider: DeviceProvider,
    private val fcmProvider: RegistrationService,
    private val userRepository: UserWebRepository,
    private val userLocaleCountryRepository: LocaleCountryRepository,
    private val analyticsNavigationRouter: AnalyticsTracker,
    private val eventLogHelper: EventLogger,
    private val config: NotificationConfig,
    private val wizardNavigationRouter: WizardNavigator,
    private val wizardApiProvider: WizardConfig,
    private val webApiProvider: WebNavigation,
    private val setupApiProvider: AppNavigation,
    private val actionNavigationRouter: NavigationActionResolver,
    private val resolvers: Set<@JvmSuppressWildcards NotificationResolver>,
    private val intentResolvers: Set<@JvmSuppressWildcards IntentNavigator>,
    private val appRatingNavigationRouter: AnalyticsEvents,
    private val notificationAnalytics: NotificationActions,
    private val remoteConfig: RemoteConfig2,
    private val countrySetupManager: CountrySetupLocaleApi,
    private val alzaMediaPrefs: MediaPreferences,
    private val downloaderProvider: DownloadRepository,
    private val databaseMigrationProvider: DatabaseMigrationProvider,
    private val migrationPersistence: SettingsProvider<MigrationSettings>,
    private val fragmentNavigationRouter: StackRouter,

    ) : HomeProxyUseCaseProvider {

    // The method is generic over T so one provider can serve callers with different state types. A
    // caller whose lambdas all return its own UI state type gets back
    // LoadingStateUseCase<HomeProxyData, that type>. The callbacks are never invoked here; they
    // are only handed on to the use case.
    override fun <T : Any> getInitUseCase(
        onLoading: () -> T,
        onNavCommand: (NavCommand) -> T,
        onSaveData: (HomeProxyData) -> T,
        onSuccess: () -> T,
        onError: (StringResource) -> T
    ): LoadingStateUseCase<HomeProxyData, T> {
        // Named arguments make the argument order irrelevant but tie each name to the use case's
        // parameter names. Nothing is cached, so repeated calls build separate use cases.
        return MediaHomeProxyInitUseCase(
            downloadNavigationRouter = downloadNavigationRouter,
            settingsNavigationRouter = settingsNavigationRouter,
            setupRepository = setupRepository,
            setupWebRepository = setupWebRepository,
            countryRepository = countryRepository,
            appUpdateHelper = appUpdateHelper,
            appProvider = appProvider,
            deviceProvider = deviceProvider,
            fcmProvider = fcmProvider,
            userRepository = userRepository,
            userLocaleCountryRepository = userLocaleCountryRepository,
            analyticsNavigationRouter = analyticsNavigationRouter,
            eventLogHelper = eventLogHelper,
            config = config,
            wizardNavigationRouter = wizardNavigationRouter,
            wizardApiProvider = wizardApiProvider,
            webApiProvider = webApiProvider,
            setupApiProvider = setupApiProvider,
            actionNavigationRouter = actionNavigationRouter,
            resolvers = resolvers,
            intentResolvers = intentResolvers,
            appRatingNavigationRouter = appRatingNavigationRouter,
            notificationAnalytics = notificationAnalytics,
            remoteConfig = remoteConfig,
            countrySetupManager = countrySetupManager,
            alzaMediaPrefs = alzaMediaPrefs,
            downloaderProvider = downloaderProvider,
            databaseMigrationProvider = databaseMigrationProvider,
            migrationPersistence = migrationPersistence,
            fragmentNavigationRouter = fragmentNavigationRouter,
            onLoading = onLoading,
            onNavCommand = onNavCommand,
            onSaveData = onSaveData,
            onSuccess = onSuccess,
            onError = onError,
        )
    }
}
