/*
 * Runs the start-up sequence for a home proxy screen as one flow. Each incoming HomeProxyData
 * passes through a fixed chain of inner use cases, and every stage is handed the same channel the
 * results go out on. The caller's callbacks turn every outcome into the screen's own type T:
 * loading first, then saved data, nav commands, success at the end of the chain, or an error
 * message if anything throws.
 */
package cz.pridador.media.setup.viewmodel.usecase

import country.CountryRepository
import cz.pridador.base.api.notification.api.NotificationActions
import cz.pridador.base.api.notification.api.NotificationConfig
import cz.pridador.base.config.RemoteConfig2
import cz.pridador.base.navigation.router.StackRouter
import cz.pridador.base.repository.utils.getMessageWithFallback
import cz.pridador.base.repository.utils.settings.SettingsProvider
import cz.pridador.base.setup.model.data.homeproxy.HomeProxyData
import cz.pridador.base.setup.repository.SetupRepository
import cz.pridador.base.setup.update.UpdateChecker
import cz.pridador.base.setup.util.CountrySetupLocaleApi
import cz.pridador.base.setup.viewmodel.homeproxy.usecase.DeleteImageCacheUseCase
import cz.pridador.base.setup.viewmodel.homeproxy.usecase.HomepageUseCase
import cz.pridador.base.setup.viewmodel.homeproxy.usecase.LoadingStateUseCase
import cz.pridador.base.setup.web.repository.SetupWebRepository
import cz.pridador.base.setup.web.viewmodel.homeproxy.usecase.BaseAppInitUseCase
import cz.pridador.base.user.web.repository.UserWebRepository
import cz.pridador.base.utils.mvi.processItem
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.media.android.migration.db.migration.DatabaseMigrationProvider
import cz.pridador.media.android.migration.viewmodel.usecase.DatabaseMigrationUseCase
import cz.pridador.media.common.util.SettingsProvider as AlzaMediaPrefs
import app.google.DeviceProvider
import navigation.SettingsCommands
import app.navigation2.AppNavigation
import app.download.DownloadRepository
import app.navigation.resolve.NavigationActionResolver
import app.registration.RegistrationService
import repository.LocaleCountryRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onStart
import app.navigation3.IntentNavigator
import app.analytics2.AnalyticsTracker
import app.webinfo.WebNavigation
import app.wizard.WizardConfig
import app.storage.AppInfoProvider
import app.wizard.navigation.WizardNavigator
import app.logging.api.EventLogger
import app.analytics4.AnalyticsEvents
import notification.NotificationResolver
import migrationmodel.MigrationSettings
import downloads.DownloadNavigationRouter

/**
 * The many constructor arguments are only passed on to the inner processors built below. The five
 * callbacks go to LoadingStateUseCase, and process calls them to build every value of type T.
 */
class MediaHomeProxyInitUseCase<T : Any>(
    downloadNavigationRouter: DownloadNavigationRouter,
    settingsNavigationRouter: SettingsCommands,
    setupRepository: SetupRepository,
    setupWebRepository: SetupWebRepository,
    countryRepository: CountryRepository,
    appUpdateHelper: UpdateChecker,
    appProvider: AppInfoProvider,
    deviceProvider: DeviceProvider,
    fcmProvider: RegistrationService,
    userRepository: UserWebRepository,
    userLocaleCountryRepository: LocaleCountryRepository,
    analyticsNavigationRouter: AnalyticsTracker,
    eventLogHelper: EventLogger,
    config: NotificationConfig,
    wizardNavigationRouter: WizardNavigator,
    wizardApiProvider: WizardConfig,
    webApiProvider: WebNavigation,
    setupApiProvider: AppNavigation,
    actionNavigationRouter: NavigationActionResolver,
    resolvers: Set<@JvmSuppressWildcards NotificationResolver>,
    intentResolvers: Set<@JvmSuppressWildcards IntentNavigator>,
    appRatingNavigationRouter: AnalyticsEvents,
    notificationAnalytics: NotificationActions,
    remoteConfig: RemoteConfig2,
    countrySetupManager: CountrySetupLocaleApi,
    alzaMediaPrefs: AlzaMediaPrefs,
    downloaderProvider: DownloadRepository,
    databaseMigrationProvider: DatabaseMigrationProvider,
    migrationPersistence: SettingsProvider<MigrationSettings>,
    fragmentNavigationRouter: StackRouter,
    onLoading: () -> T,
    onNavCommand: (NavCommand) -> T,
    onSaveData: (HomeProxyData) -> T,
    onSuccess: () -> T,
    onError: (StringResource) -> T
) : LoadingStateUseCase<HomeProxyData, T>(onLoading, onNavCommand, onSaveData, onSuccess, onError) {

    // This processor is typed as Any with identity callbacks, so its output is either the
    // NavCommand itself or Unit, never a screen state.
    private val downloadProcessor = RegisterDownloadServiceUseCase<Any>(
        downloadNavigationRouter = downloadNavigationRouter,
        alzaMediaPrefs = alzaMediaPrefs,
        onNavCommand = { it },
        onSuccess = { }
    )

    // onSaveData is the identity here, so fresh HomeProxyData leaves this stage as a plain value,
    // and the mapNotNull in process picks it out. Its nav commands also come out as bare
    // NavCommand objects.
    private val settingsProcessor = BaseAppInitUseCase<Any>(
        navigationRouter = settingsNavigationRouter,
        repository = setupRepository,
        setupWebRepository = setupWebRepository,
        countryRepository = countryRepository,
        appUtilsApiProvider = appProvider,
        appUpdateApiProvider = appUpdateHelper,
        deviceApiProvider = deviceProvider,
        fcmProvider = fcmProvider,
        userRepository = userRepository,
        localeCountryRepository = userLocaleCountryRepository,
        analyticsProvider = analyticsNavigationRouter,
        metricsApiProvider = eventLogHelper,
        notificationHelper = config,
        remoteConfig = remoteConfig,
        countrySetupManager = countrySetupManager,
        wizardNavigationRouter = wizardNavigationRouter,
        wizardApiProvider = wizardApiProvider,
        webApiProvider = webApiProvider,
        actionNavigationRouter = actionNavigationRouter,
        notificationResolvers = resolvers,
        intentResolvers = intentResolvers,
        analyticsApiProvider = appRatingNavigationRouter,
        notificationAnalytics = notificationAnalytics,
        fragmentNavigationRouter = fragmentNavigationRouter,
        onNavCommand = { it },
        onSaveData = { it },
        onSuccess = { }
    )

    // This processor is typed as NavCommand, so whatever it routes comes out as a plain command.
    // It is called with Unit, not with the item from the previous stage.
    private val eventLogProcessor = DeleteImageCacheUseCase<NavCommand>(
        eventLogHelper = eventLogHelper,
        onNavCommand = { it }
    )
    // This processor is fed with the init value of the item that reaches this last stage, not with
    // the original data.
    private val setupApiProcessor = HomepageUseCase<NavCommand>(setupApiProvider) { it }

    // Both outcomes map to Unit, so a failed migration does not stop the start-up chain.
    private val migrationProcessor = DatabaseMigrationUseCase<Unit>(
        databaseMigrationProvider = databaseMigrationProvider,
        downloaderProvider = downloaderProvider,
        persistence = migrationPersistence,
        onSuccess = {},
        onError = {}
    )
    // As with the migration step, success maps to Unit, so this stage yields no screen state of
    // its own.
    private val downloaderProcessor = CheckDownloadsUseCase<Unit>(
        downloaderProvider = downloaderProvider,
        onSuccess = { }
    )

    // flatMapLatest cancels the running chain when new HomeProxyData arrives, so only the newest
    // data finishes start-up. For each value the caller first sees onLoading, then the chain. The
    // catch sits after channelFlow and onStart, so an exception in any stage ends only this
    // value's chain with onError. That error carries the message or its fallback, and the returned
    // flow keeps accepting new data.
    override fun Flow<HomeProxyData>.process() =
        flatMapLatest { data ->
            channelFlow {
                // The chain starts from this single value. The onStart below sends
                // onSaveData(data) before collection begins, so the screen holds the incoming data
                // before any stage runs. The collect then sends onSuccess once for each item that
                // reaches the end. Example: if one item passes every stage, the order seen is
                // onLoading, onSaveData(data), anything the stages send into the channel, then one
                // onSuccess.
                flowOf(data)
                    .navCommandOrContinue(channel) { downloadProcessor.processItem(it) }
                    .navCommandOrContinue(channel) {
                        // This is the only inner processor built with an onSaveData callback, so
                        // it is the only place HomeProxyData is filtered out here.
                        settingsProcessor.processItem(it)
                            .mapNotNull { result ->
                                // Saved data is sent straight to the channel; anything else continues downstream
                                when (result) {
                                    is HomeProxyData -> {
                                        // send suspends until the channel accepts the value, so
                                        // the saved state goes out before this stage's next result
                                        // is handled.
                                        send(onSaveData(result))
                                        null
                                    }
                                    else -> result
                                }
                            }
                    }
                    .navCommandAndContinue(channel) { eventLogProcessor.processItem(Unit) }
                    .navCommandAndContinue(channel) { migrationProcessor.processItem(Unit) }
                    .navCommandAndContinue(channel) { downloaderProcessor.processItem(Unit) }
                    .navCommandOrContinue(channel) { setupApiProcessor.processItem(it.init) }
                    .onStart { send(onSaveData(data)) }
                    .collect { send(onSuccess()) }
            }.onStart { emit(onLoading()) }
                .catch { emit(onError(it.getMessageWithFallback())) }
        }

}
