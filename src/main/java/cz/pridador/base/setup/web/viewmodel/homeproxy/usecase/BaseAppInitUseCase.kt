/*
 * Runs the home screen's startup sequence for each incoming HomeProxyData and turns every outcome
 * into the caller's type T. The data is first saved, then passed through a fixed chain of smaller
 * use cases: locale, country, server setup, remote config with the open-app-URL check, GDPR info,
 * app update, wizard, stack, notification, intent redirect and app rating. Each stage is linked
 * with navCommandOrContinue and given the shared channel, so its output can be sent to the caller.
 * The callbacks supplied at construction are the only place where results become T.
 */
package cz.pridador.base.setup.web.viewmodel.homeproxy.usecase

import app.analytics2.AnalyticsTracker
import app.analytics4.AnalyticsEvents
import app.google.DeviceProvider
import app.logging.api.EventLogger
import app.navigation.resolve.NavigationActionResolver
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
import cz.pridador.base.setup.model.data.homeproxy.HomeProxyData
import cz.pridador.base.setup.repository.SetupRepository
import cz.pridador.base.setup.update.UpdateChecker
import cz.pridador.base.setup.util.CountrySetupLocaleApi
import cz.pridador.base.setup.viewmodel.homeproxy.usecase.AppRatingUseCase
import cz.pridador.base.setup.viewmodel.homeproxy.usecase.AppUpdateUseCase
import cz.pridador.base.setup.viewmodel.homeproxy.usecase.CountrySetupUseCase
import cz.pridador.base.setup.viewmodel.homeproxy.usecase.GdprInfoUseCase
import cz.pridador.base.setup.viewmodel.homeproxy.usecase.IntentRedirectUseCase
import cz.pridador.base.setup.viewmodel.homeproxy.usecase.LocaleSetupUseCase
import cz.pridador.base.setup.viewmodel.homeproxy.usecase.NavCommandUseCase
import cz.pridador.base.setup.viewmodel.homeproxy.usecase.NotificationUseCase
import cz.pridador.base.setup.viewmodel.homeproxy.usecase.OpenAppUrlUseCase
import cz.pridador.base.setup.viewmodel.homeproxy.usecase.RemoteConfigAndFcmInitUseCase
import cz.pridador.base.setup.viewmodel.homeproxy.usecase.StackUseCase
import cz.pridador.base.setup.viewmodel.homeproxy.usecase.WizardUseCase
import cz.pridador.base.setup.web.repository.SetupWebRepository
import cz.pridador.base.user.web.repository.UserWebRepository
import cz.pridador.base.utils.ktx.combineLatest
import cz.pridador.base.utils.mvi.processItem
import cz.pridador.base.utils.navigation.command.NavCommand
import navigation.SettingsCommands
import notification.NotificationResolver
import repository.LocaleCountryRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapNotNull

/**
 * T is whatever the caller's state or event type is; onNavCommand, onSaveData and onSuccess are
 * the only code that builds T values.
 */
internal class BaseAppInitUseCase<T : Any>(
    navigationRouter: SettingsCommands,
    repository: SetupRepository,
    setupWebRepository: SetupWebRepository,
    countryRepository: CountryRepository,
    appUpdateApiProvider: UpdateChecker,
    appUtilsApiProvider: AppInfoProvider,
    deviceApiProvider: DeviceProvider,
    fcmProvider: RegistrationService,
    userRepository: UserWebRepository,
    localeCountryRepository: LocaleCountryRepository,
    analyticsProvider: AnalyticsTracker,
    metricsApiProvider: EventLogger,
    notificationHelper: NotificationConfig,
    remoteConfig: RemoteConfig2,
    countrySetupManager: CountrySetupLocaleApi,
    wizardNavigationRouter: WizardNavigator,
    wizardApiProvider: WizardConfig,
    webApiProvider: WebNavigation,
    actionNavigationRouter: NavigationActionResolver,
    notificationResolvers: Set<@JvmSuppressWildcards NotificationResolver>,
    intentResolvers: Set<@JvmSuppressWildcards IntentNavigator>,
    analyticsApiProvider: AnalyticsEvents,
    notificationAnalytics: NotificationActions,
    fragmentNavigationRouter: StackRouter,
    override val onNavCommand: (NavCommand) -> T,
    private val onSaveData: (HomeProxyData) -> T,
    override val onSuccess: () -> T
) : NavCommandUseCase<HomeProxyData, T>(onNavCommand, onSuccess) {

    /**
     * Each inner use case below gets an identity lambda and an empty lambda in its callback slots
     * instead of this class's callbacks, so none of them produces T directly.
     */
    private val appInfoUseCase = LocaleSetupUseCase(appUtilsApiProvider, deviceApiProvider, localeCountryRepository, navigationRouter, { it }, { })

    private val countryUseCase = CountrySetupUseCase(navigationRouter, countryRepository, countrySetupManager, { it }, { })

    /**
     * Takes no HomeProxyData; the chain calls it with Unit.
     */
    private val webSetupUseCase = ServerSetupUseCase(setupWebRepository, userRepository, metricsApiProvider, { })

    /**
     * Called with Unit and combined with the open-app-URL flow in process, not chained on its own.
     */
    private val analyticsUseCase =
        RemoteConfigAndFcmInitUseCase(analyticsProvider, metricsApiProvider, userRepository, appUtilsApiProvider, fcmProvider, notificationHelper, remoteConfig, { })

    /**
     * Fed the pair of data.init and data.openAppUrl from the data reaching that stage.
     */
    private val analyticsNavUseCase = OpenAppUrlUseCase(analyticsProvider, { it }, { })

    private val setupUseCase = GdprInfoUseCase(repository, { it }, { })

    private val appUpdateUseCase = AppUpdateUseCase(appUpdateApiProvider, { it }, { })

    private val wizardUseCase = WizardUseCase(wizardNavigationRouter, wizardApiProvider, { it }, { })

    private val fragmentNavUseCase = StackUseCase(fragmentNavigationRouter, { it }, { })

    private val resolverUseCase =
        NotificationUseCase(notificationResolvers, actionNavigationRouter, notificationAnalytics, metricsApiProvider, { it }, { })

    private val webActionUseCase = IntentRedirectUseCase(webApiProvider, actionNavigationRouter, intentResolvers, { it }, { })

    /**
     * The last stage before success is reported; it is called with Unit.
     */
    private val appRatingUseCase = AppRatingUseCase(analyticsApiProvider, { })

    /**
     * Each stage runs only when the stage before it emits, so the order of the chain below is the
     * order of the startup steps.
     */
    override fun Flow<HomeProxyData>.process(): Flow<T> {
        // flatMapLatest cancels the whole previous run when new HomeProxyData arrives, so only the
        // newest input drives the steps.
        return flatMapLatest { homeData ->
            channelFlow {
                // The input is saved before any step runs, so the caller holds the data even if a
                // later step never emits.
                send(onSaveData(homeData))
                // A one-element flow seeds the chain with this run's data.
                flowOf(homeData)
                    .navCommandOrContinue(channel) { appInfoUseCase.processItem(it) }
                    .navCommandOrContinue(channel) { countryUseCase.processItem(it) }
                    .navCommandOrContinue(channel) { webSetupUseCase.processItem(Unit) }
                    .flatMapLatest { data ->
                        var localFeedback: HomeProxyData = data
                        // The first value in each pair from combineLatest is dropped and only the
                        // open-app-URL feedback is kept. The analytics flow still goes through
                        // navCommandOrContinue with the shared channel.
                        combineLatest(
                            analyticsUseCase.processItem(Unit).navCommandOrContinue(channel),
                            analyticsNavUseCase.processItem(data.init to data.openAppUrl)
                        ) { _, feedback -> feedback }
                            .mapNotNull { feedback ->
                                // Open app URL results are saved and not passed downstream
                                if (feedback is OpenAppUrlUseCase.OpenAppUrlState) {
                                    // localFeedback holds the latest copy, so several
                                    // OpenAppUrlState results build on each other rather than on
                                    // the original data.
                                    localFeedback = localFeedback.copy(openAppUrl = feedback)
                                    // The updated data is saved again, so the caller sees each
                                    // open-app-URL result as soon as it arrives.
                                    send(onSaveData(localFeedback))
                                    // Returning null makes mapNotNull drop this value, so an
                                    // OpenAppUrlState result never moves the chain on to the GDPR
                                    // stage.
                                    null
                                } else {
                                    // Any other feedback passes on the data as built so far. For
                                    // example, after one OpenAppUrlState and then any other value,
                                    // the GDPR stage gets data that already carries that
                                    // openAppUrl.
                                    localFeedback
                                }
                            }
                    }
                    .navCommandOrContinue(channel) { setupUseCase.processItem(Unit) }
                    .navCommandOrContinue(channel) { appUpdateUseCase.processItem(Unit) }
                    .navCommandOrContinue(channel) { wizardUseCase.processItem(it.init) }
                    .navCommandOrContinue(channel) { fragmentNavUseCase.processItem(it.init) }
                    .navCommandOrContinue(channel) { resolverUseCase.processItem(it.init) }
                    .navCommandOrContinue(channel) { webActionUseCase.processItem(it.init) }
                    .navCommandOrContinue(channel) { appRatingUseCase.processItem(Unit) }
                    .collect { send(onSuccess()) }
            }
        }
    }
}
