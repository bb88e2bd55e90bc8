/*
 * Builds SetupInteractor objects for Dagger by keeping one javax.inject.Provider for each
 * constructor argument and resolving them when needed. The constructor, or the static create
 * method that wraps it, stores thirty providers. get then calls each provider in turn and passes
 * the results to newInstance, which calls the SetupInteractor constructor with them in the same
 * positional order. The only state is the final provider fields, which are written once in the
 * constructor and only read afterwards. newInstance can also be called directly when all thirty
 * dependencies are already resolved, which skips the providers entirely.
 */
package app.di3;

import app.analytics2.AnalyticsTracker;
import app.analytics4.AnalyticsEvents;
import country.CountryRepository;
import app.download.DownloadRepository;
import downloads.DownloadNavigationRouter;
import app.google.DeviceProvider;
import repository.LocaleCountryRepository;
import app.logging.api.EventLogger;
import migrationmodel.MigrationSettings;
import app.navigation.resolve.NavigationActionResolver;
import app.navigation2.AppNavigation;
import app.navigation3.IntentNavigator;
import notification.NotificationResolver;
import app.registration.RegistrationService;
import navigation.SettingsCommands;
import app.storage.AppInfoProvider;
import app.webinfo.WebNavigation;
import app.wizard.WizardConfig;
import app.wizard.navigation.WizardNavigator;

import cz.pridador.base.api.notification.api.NotificationActions;
import cz.pridador.base.api.notification.api.NotificationConfig;
import cz.pridador.base.config.RemoteConfig2;
import cz.pridador.base.navigation.router.StackRouter;
import cz.pridador.base.repository.utils.settings.SettingsProvider;
import cz.pridador.base.setup.repository.SetupRepository;
import cz.pridador.base.setup.update.UpdateChecker;
import cz.pridador.base.setup.util.CountrySetupLocaleApi;
import cz.pridador.base.setup.web.repository.SetupWebRepository;
import cz.pridador.base.user.web.repository.UserWebRepository;
import cz.pridador.media.android.migration.db.migration.DatabaseMigrationProvider;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

/**
 * Because dagger.internal.Factory extends javax.inject.Provider, this object can be used anywhere
 * a Provider<SetupInteractor> is expected. get goes through newInstance and the constructor, so
 * each call yields a new SetupInteractor.
 */
public final class AppServicesFactory implements Factory<SetupInteractor> {
    /**
     * The field order follows the SetupInteractor constructor's parameter order, and get reads the
     * fields in this order. Adding or removing a dependency means changing the fields, the
     * constructor, create, newInstance and get together. Where two neighbouring parameters share a
     * type, a misplaced argument would still compile and silently swap the two.
     */
    private final Provider<DownloadNavigationRouter> downloadNavigationRouterProvider;
    private final Provider<SettingsCommands> settingsCommandsProvider;
    private final Provider<SetupRepository> setupRepositoryProvider;
    private final Provider<SetupWebRepository> setupWebRepositoryProvider;
    private final Provider<CountryRepository> countryRepositoryProvider;
    /**
     * Despite its name, this field supplies the UpdateChecker argument, which is the sixth
     * parameter of SetupInteractor.
     */
    private final Provider<UpdateChecker> setupUpdateProvider;
    private final Provider<AppInfoProvider> appInfoProvider;
    private final Provider<DeviceProvider> deviceProvider;
    private final Provider<RegistrationService> registrationServiceProvider;
    private final Provider<UserWebRepository> userWebRepositoryProvider;
    private final Provider<LocaleCountryRepository> localeCountryRepositoryProvider;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;
    private final Provider<EventLogger> eventLoggerProvider;
    private final Provider<NotificationConfig> notificationConfigProvider;
    private final Provider<WizardNavigator> wizardNavigatorProvider;
    private final Provider<WizardConfig> wizardConfigProvider;
    private final Provider<WebNavigation> webNavigationProvider;
    private final Provider<AppNavigation> appNavigationProvider;
    private final Provider<NavigationActionResolver> navigationActionResolverProvider;
    /**
     * The whole Set<NotificationResolver> is passed as one argument and the factory never iterates
     * or filters it, so an empty set reaches SetupInteractor unchanged. The same holds for
     * intentNavigatorsProvider below.
     */
    private final Provider<Set<NotificationResolver>> notificationResolversProvider;
    private final Provider<Set<IntentNavigator>> intentNavigatorsProvider;
    private final Provider<AnalyticsEvents> analyticsEventsProvider;
    private final Provider<NotificationActions> notificationActionsProvider;
    /**
     * This field and setupUtilProvider below carry the RemoteConfig2 and CountrySetupLocaleApi
     * arguments. Their names do not match their types, so match them by position when editing.
     */
    private final Provider<RemoteConfig2> configProvider;
    private final Provider<CountrySetupLocaleApi> setupUtilProvider;
    /**
     * The fully qualified type is needed because the simple name SettingsProvider is already
     * imported from cz.pridador.base.repository.utils.settings, and settingsProvider below uses
     * that one with MigrationSettings. The two are distinct types.
     */
    private final Provider<cz.pridador.media.common.util.SettingsProvider> mediaCommonUtilProvider;
    private final Provider<DownloadRepository> downloadRepositoryProvider;
    private final Provider<DatabaseMigrationProvider> migrationProvider;
    private final Provider<SettingsProvider<MigrationSettings>> settingsProvider;
    private final Provider<StackRouter> routerProvider;

    /**
     * Each provider is stored without a null check and without being called, so building the
     * factory resolves no dependencies. A null provider only fails, with NullPointerException,
     * when get is later invoked.
     */
    public AppServicesFactory(Provider<DownloadNavigationRouter> downloadNavigationRouterProvider, Provider<SettingsCommands> settingsCommandsProvider, Provider<SetupRepository> setupRepositoryProvider, Provider<SetupWebRepository> setupWebRepositoryProvider, Provider<CountryRepository> countryRepositoryProvider, Provider<UpdateChecker> setupUpdateProvider, Provider<AppInfoProvider> appInfoProvider, Provider<DeviceProvider> deviceProvider, Provider<RegistrationService> registrationServiceProvider, Provider<UserWebRepository> userWebRepositoryProvider, Provider<LocaleCountryRepository> localeCountryRepositoryProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<EventLogger> eventLoggerProvider, Provider<NotificationConfig> notificationConfigProvider, Provider<WizardNavigator> wizardNavigatorProvider, Provider<WizardConfig> wizardConfigProvider, Provider<WebNavigation> webNavigationProvider, Provider<AppNavigation> appNavigationProvider, Provider<NavigationActionResolver> navigationActionResolverProvider, Provider<Set<NotificationResolver>> notificationResolversProvider, Provider<Set<IntentNavigator>> intentNavigatorsProvider, Provider<AnalyticsEvents> analyticsEventsProvider, Provider<NotificationActions> notificationActionsProvider, Provider<RemoteConfig2> configProvider, Provider<CountrySetupLocaleApi> setupUtilProvider, Provider<cz.pridador.media.common.util.SettingsProvider> mediaCommonUtilProvider, Provider<DownloadRepository> downloadRepositoryProvider, Provider<DatabaseMigrationProvider> migrationProvider, Provider<SettingsProvider<MigrationSettings>> settingsProvider, Provider<StackRouter> routerProvider) {
        this.downloadNavigationRouterProvider = downloadNavigationRouterProvider;
        this.settingsCommandsProvider = settingsCommandsProvider;
        this.setupRepositoryProvider = setupRepositoryProvider;
        this.setupWebRepositoryProvider = setupWebRepositoryProvider;
        this.countryRepositoryProvider = countryRepositoryProvider;
        this.setupUpdateProvider = setupUpdateProvider;
        this.appInfoProvider = appInfoProvider;
        this.deviceProvider = deviceProvider;
        this.registrationServiceProvider = registrationServiceProvider;
        this.userWebRepositoryProvider = userWebRepositoryProvider;
        this.localeCountryRepositoryProvider = localeCountryRepositoryProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.eventLoggerProvider = eventLoggerProvider;
        this.notificationConfigProvider = notificationConfigProvider;
        this.wizardNavigatorProvider = wizardNavigatorProvider;
        this.wizardConfigProvider = wizardConfigProvider;
        this.webNavigationProvider = webNavigationProvider;
        this.appNavigationProvider = appNavigationProvider;
        this.navigationActionResolverProvider = navigationActionResolverProvider;
        this.notificationResolversProvider = notificationResolversProvider;
        this.intentNavigatorsProvider = intentNavigatorsProvider;
        this.analyticsEventsProvider = analyticsEventsProvider;
        this.notificationActionsProvider = notificationActionsProvider;
        this.configProvider = configProvider;
        this.setupUtilProvider = setupUtilProvider;
        this.mediaCommonUtilProvider = mediaCommonUtilProvider;
        this.downloadRepositoryProvider = downloadRepositoryProvider;
        this.migrationProvider = migrationProvider;
        this.settingsProvider = settingsProvider;
        // All thirty final fields must be assigned here, or the class will not compile.
        this.routerProvider = routerProvider;
    }

    /**
     * Takes the same parameters as the constructor and only forwards them, so the two signatures
     * must stay identical.
     */
    public static AppServicesFactory create(Provider<DownloadNavigationRouter> downloadNavigationRouterProvider, Provider<SettingsCommands> settingsCommandsProvider, Provider<SetupRepository> setupRepositoryProvider, Provider<SetupWebRepository> setupWebRepositoryProvider, Provider<CountryRepository> countryRepositoryProvider, Provider<UpdateChecker> setupUpdateProvider, Provider<AppInfoProvider> appInfoProvider, Provider<DeviceProvider> deviceProvider, Provider<RegistrationService> registrationServiceProvider, Provider<UserWebRepository> userWebRepositoryProvider, Provider<LocaleCountryRepository> localeCountryRepositoryProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<EventLogger> eventLoggerProvider, Provider<NotificationConfig> notificationConfigProvider, Provider<WizardNavigator> wizardNavigatorProvider, Provider<WizardConfig> wizardConfigProvider, Provider<WebNavigation> webNavigationProvider, Provider<AppNavigation> appNavigationProvider, Provider<NavigationActionResolver> navigationActionResolverProvider, Provider<Set<NotificationResolver>> notificationResolversProvider, Provider<Set<IntentNavigator>> intentNavigatorsProvider, Provider<AnalyticsEvents> analyticsEventsProvider, Provider<NotificationActions> notificationActionsProvider, Provider<RemoteConfig2> configProvider, Provider<CountrySetupLocaleApi> setupUtilProvider, Provider<cz.pridador.media.common.util.SettingsProvider> mediaCommonUtilProvider, Provider<DownloadRepository> downloadRepositoryProvider, Provider<DatabaseMigrationProvider> migrationProvider, Provider<SettingsProvider<MigrationSettings>> settingsProvider, Provider<StackRouter> routerProvider) {
        return new AppServicesFactory(downloadNavigationRouterProvider, settingsCommandsProvider, setupRepositoryProvider, setupWebRepositoryProvider, countryRepositoryProvider, setupUpdateProvider, appInfoProvider, deviceProvider, registrationServiceProvider, userWebRepositoryProvider, localeCountryRepositoryProvider, analyticsTrackerProvider, eventLoggerProvider, notificationConfigProvider, wizardNavigatorProvider, wizardConfigProvider, webNavigationProvider, appNavigationProvider, navigationActionResolverProvider, notificationResolversProvider, intentNavigatorsProvider, analyticsEventsProvider, notificationActionsProvider, configProvider, setupUtilProvider, mediaCommonUtilProvider, downloadRepositoryProvider, migrationProvider, settingsProvider, routerProvider);
    }

    /**
     * Builds a SetupInteractor from instances that are already resolved, bypassing the providers.
     * Some parameter names differ from the field names: updateChecker for setupUpdateProvider,
     * remoteConfig for configProvider, and mediaSettingsProvider for mediaCommonUtilProvider.
     * Arguments are matched by position only.
     */
    public static SetupInteractor newInstance(DownloadNavigationRouter downloadNavigationRouter, SettingsCommands settingsCommands, SetupRepository setupRepository, SetupWebRepository setupWebRepository, CountryRepository countryRepository, UpdateChecker updateChecker, AppInfoProvider appInfoProvider, DeviceProvider deviceProvider, RegistrationService registrationService, UserWebRepository userWebRepository, LocaleCountryRepository localeCountryRepository, AnalyticsTracker analyticsTracker, EventLogger eventLogger, NotificationConfig notificationConfig, WizardNavigator wizardNavigator, WizardConfig wizardConfig, WebNavigation webNavigation, AppNavigation appNavigation, NavigationActionResolver navigationActionResolver, Set<NotificationResolver> notificationResolvers, Set<IntentNavigator> intentNavigators, AnalyticsEvents analyticsEvents, NotificationActions notificationActions, RemoteConfig2 remoteConfig, CountrySetupLocaleApi countrySetupLocaleApi, cz.pridador.media.common.util.SettingsProvider mediaSettingsProvider, DownloadRepository downloadRepository, DatabaseMigrationProvider databaseMigrationProvider, SettingsProvider<MigrationSettings> migrationSettingsProvider, StackRouter stackRouter) {
        // No import is needed because, with no wildcard imports present, the simple name
        // SetupInteractor resolves to the app.di3 package.
        return new SetupInteractor(downloadNavigationRouter, settingsCommands, setupRepository, setupWebRepository, countryRepository, updateChecker, appInfoProvider, deviceProvider, registrationService, userWebRepository, localeCountryRepository, analyticsTracker, eventLogger, notificationConfig, wizardNavigator, wizardConfig, webNavigation, appNavigation, navigationActionResolver, notificationResolvers, intentNavigators, analyticsEvents, notificationActions, remoteConfig, countrySetupLocaleApi, mediaSettingsProvider, downloadRepository, databaseMigrationProvider, migrationSettingsProvider, stackRouter);
    }

    /**
     * Resolves every dependency again on each call. Java evaluates arguments left to right, so the
     * providers are called in field order; if one throws, the later ones are not called and no
     * SetupInteractor is created. Whether a provider returns a shared or a new object depends on
     * its binding, but the SetupInteractor is always new.
     */
    @Override
    public SetupInteractor get() {
        return newInstance(this.downloadNavigationRouterProvider.get(), this.settingsCommandsProvider.get(), this.setupRepositoryProvider.get(), this.setupWebRepositoryProvider.get(), this.countryRepositoryProvider.get(), this.setupUpdateProvider.get(), this.appInfoProvider.get(), this.deviceProvider.get(), this.registrationServiceProvider.get(), this.userWebRepositoryProvider.get(), this.localeCountryRepositoryProvider.get(), this.analyticsTrackerProvider.get(), this.eventLoggerProvider.get(), this.notificationConfigProvider.get(), this.wizardNavigatorProvider.get(), this.wizardConfigProvider.get(), this.webNavigationProvider.get(), this.appNavigationProvider.get(), this.navigationActionResolverProvider.get(), this.notificationResolversProvider.get(), this.intentNavigatorsProvider.get(), this.analyticsEventsProvider.get(), this.notificationActionsProvider.get(), this.configProvider.get(), this.setupUtilProvider.get(), this.mediaCommonUtilProvider.get(), this.downloadRepositoryProvider.get(), this.migrationProvider.get(), this.settingsProvider.get(), this.routerProvider.get());
    }
}
