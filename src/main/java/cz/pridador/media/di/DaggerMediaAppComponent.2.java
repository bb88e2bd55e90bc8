/*
 * Assembles the media app's object graph. The constructor receives one instance of each module,
 * keeps the ones needed after construction as final fields, and then runs five initialize steps in
 * a fixed order. The private factory methods build collaborators on demand in three ways: static
 * provide calls on the kept modules, get() on the shared Provider fields, or calls to one another.
 * One request can therefore fan out into a chain, as when the debug repository needs the debug
 * store, which needs the settings delegate. Each factory call constructs new objects; only values
 * that come through a Provider field may be reused.
 */
package cz.pridador.media.di;

import android.content.ContentResolver;
import app.apprating.reminder.AppRatingReminder;
import app.config.ConfigurationFactory;
import app.config.ConfigurationModule;
import configuration.ConfigurationProvider;
import app.context.ContextProvider;
import app.device.DeviceServicesModule;
import app.device.GoogleServicesProvider;
import app.device.NfcAdapterStateProvider;
import deviceinfo.DeviceInfoProvider;
import devicemanager.DeviceManager;
import app.di.settings.SettingsFactoryProvider;
import settings.SettingsModule;
import app.di.settings.SettingsPersistenceDelegateFactory;
import settings.SettingsProviderFactory;
import app.di2.MediaWsModule;
import app.homepage.navigation.HomepageNotificationResolver;
import app.logging.api.EventLogger;
import migration.MigrationModule;
import app.navigation.resolver.NotificationNavigator;
import notification.MediaNotificationModule;
import app.reader.LibraryBottomBarItems;
import app.reader.ReaderWsModule;
import app.resource.inject.ResourceResolverProvider;
import app.session.di.BottomBarNavigator;
import analytics.AnalyticsTracker;
import analytics.di.FirebaseAnalyticsProvider;
import analytics2.AnalyticsFacade;
import audioplayer.injection.AudioPlayerModule;
import database.AndroidSqlDriverProvider;
import location.LocationModule;
import navigation.router.EshopNavigationRouterImpl;
import provider.Provider;
import music.MusicBottomBarModule;
import music.MusicFacadeModule;
import io.ktor.client.HttpClient;
import kotlinx.serialization.json.Json;
import cz.pridador.base.action.resolver.di.ActionResolverWithException;
import cz.pridador.base.analytics.firebase.FirebaseAnalyticsTracker;
import cz.pridador.base.app.navigation.manager.AppManager;
import cz.pridador.base.app.repository.AppInfo;
import cz.pridador.base.app.di.AppFileSystemFactory;
import cz.pridador.base.app.di.AppFileSystemModule;
import cz.pridador.base.app.di.AppRepositoryModule;
import cz.pridador.base.app.di.AppSettingsModule;
import cz.pridador.base.app.di.ContentResolverFactory;
import cz.pridador.base.app.di.ContentResolverModule;
import cz.pridador.base.app.di.PackageManagerFactory;
import cz.pridador.base.app.di.PackageManagerModule;
import cz.pridador.base.app.di.SystemServiceFactory;
import cz.pridador.base.app.di.SystemServiceModule;
import cz.pridador.base.auth.di.AuthModule;
import cz.pridador.base.debug.repository.DebugSettingsRepositoryImpl;
import cz.pridador.base.debug.repository.DebugSettingsStore;
import cz.pridador.base.event.EventMessageModule;
import cz.pridador.base.downloader.di.DownloaderWorkerProviderModule;
import cz.pridador.base.fcm.util.fcm.FcmParser;
import cz.pridador.base.feedback.navigation.FeedbackNavigation;
import cz.pridador.base.feedback.util.FeedbackSettingsStore;
import cz.pridador.base.form.api.FormSubmitter;
import cz.pridador.base.identity.di.AccountWsModule;
import cz.pridador.base.identity.di.IdentityLoggerModule;
import cz.pridador.base.identity.login.di.AuthorizationModule;
import cz.pridador.base.identity.login.di.LoginApiModule;
import cz.pridador.base.net.di.HttpClientModule;
import cz.pridador.base.net.di.NetworkModule;
import cz.pridador.base.net.di.NetworkServiceModule;
import cz.pridador.base.net.di.OkHttpProvider;
import cz.pridador.base.payment.navigation.DefaultPaymentResultNavigator;
import cz.pridador.base.paymentcard.di.PaymentCardModule;
import cz.pridador.base.repository.file.di.FileProvidersModule;
import cz.pridador.base.setup.di.FirebaseAppModule;
import cz.pridador.base.setup.di.MigrateServerSetupModule;
import cz.pridador.base.user.web.account.menu.di.AccountMenuBottomBarModule;
import cz.pridador.base.user.web.repository.UserWebMergeRepository;
import cz.pridador.base.wizard.repository.WizardSettingsRepository;
import cz.pridador.catalog.homepage.navigation.HomepageNavigation;
import cz.pridador.media.audio.di.BottomBarModule;
import cz.pridador.media.audio.di.NotificationModule;
import cz.pridador.media.common.util.SettingsProvider;
import cz.pridador.media.di.account.AccountModule;
import cz.pridador.media.di.app.AppModule;
import cz.pridador.media.di.app.EshopAppConfigFactory;
import cz.pridador.media.di.cart.CartModule;
import cz.pridador.media.di.dialog.DialogModule;

/**
 * Instances come only from the private constructor, which outside code reaches through builder().
 */
public final class DaggerMediaAppComponent implements MediaAppComponent {
  /**
   * Twenty of the forty-six constructor arguments are kept as fields so code running after
   * construction can reach them; the rest are only handed on to the initialize steps.
   */
  private final AccountWsModule accountFacadeModule;

  private final AppFileSystemModule appFileSystemModule;

  /**
   * This is settings.SettingsModule. The constructor also takes a different SettingsModule from
   * cz.pridador.media.di.settings, written with its full name because this simple name is already
   * imported, and does not keep that one as a field.
   */
  private final SettingsModule repositoryModule;

  private final SettingsFactoryProvider settingsPreferenceModule;

  private final AppModule mediaAppConfigModule;

  private final SystemServiceModule systemServiceModule;

  private final ConfigurationModule configurationRepositoryModule;

  private final PackageManagerModule packageManagerModule;

  private final ContentResolverModule contentResolverModule;

  private final DeviceServicesModule deviceServicesModule;

  private final BottomBarModule audiobookBottomBarModule;

  private final MusicBottomBarModule musicBottomBarModule;

  private final LibraryBottomBarItems readerBottomBarModule;

  private final AccountMenuBottomBarModule userWebAccountMenuBottomBarItemModule;

  private final ContextProvider baseContextModule;

  private final MediaNotificationModule mediaNotificationModule;

  private final FileProvidersModule fileRepositoryModule;

  private final MediaWsModule mediaCommonFacadeModule;

  private final MusicFacadeModule musicFacadeModule;

  private final ReaderWsModule readerFacadeModule;

  /**
   * Refers to this same instance. It is set during field initialization, before the constructor
   * body runs, so it is already non-null inside the constructor and the initialize steps.
   */
  private final DaggerMediaAppComponent mediaAppComponent = this;

  /**
   * The Provider fields are not assigned in the constructor body, yet the factory methods below
   * call get() on them. They must therefore be set up by the initialize steps before any factory
   * method that reads them is used.
   */
  private Provider<Json> provideSerializationProvider;

  private Provider<ActionResolverWithException> actionResolverWithExceptionProvider;

  private Provider<EventLogger> provideEventLogHelperProvider;

  private Provider<UserWebMergeRepository> userWebMergeRepositoryProvider;

  private Provider<ContentResolver> provideContentResolverProvider;

  private Provider<AppInfo> provideAppRepositoryProvider;

  private Provider<HttpClient> providerHttpClientProvider;

  private Provider<AnalyticsTracker> analyticsHelperProvider;

  private Provider<FirebaseAnalyticsTracker> firebaseHelperProvider;

  private Provider<WizardSettingsRepository> wizardSettingsPersistenceProvider;

  /**
   * Takes the full module set. No argument is checked here; each is stored or forwarded as is, so
   * a bad module surfaces only when something first uses it.
   */
  private DaggerMediaAppComponent(AccountWsModule accountFacadeModule,
      AppFileSystemModule appFileSystemModule, AppRepositoryModule appRepositoryModule,
      AppSettingsModule appSettingsModule,
      AudioPlayerModule audioPlayerModule, BottomBarModule audiobookBottomBarModule,
      AuthModule.BiometricModule biometricModule,
      AuthorizationModule authorizationModule, ContextProvider baseContextModule,
      CartModule cartModule,
      ConfigurationModule configurationRepositoryModule, ContentResolverModule contentResolverModule,
      AndroidSqlDriverProvider androidSqlDriverProvider, MigrationModule migrationModule,
      DeviceServicesModule deviceServicesModule, NotificationModule notificationModule,
      DownloaderWorkerProviderModule downloaderWorkerProviderModule,
      EventMessageModule eventMessageModule, FileProvidersModule fileRepositoryModule,
      FirebaseAnalyticsProvider firebaseAnalyticsProvider,
      FirebaseAppModule firebaseAppModule, IdentityLoggerModule identityLoggerModule,
      HttpClientModule httpClientModule, LocationModule locationModule,
      LoginApiModule loginApiModule, AccountModule accountModule,
      AppModule mediaAppConfigModule, DialogModule dialogModule,
      MediaWsModule mediaCommonFacadeModule, MediaNotificationModule mediaNotificationModule,
      MigrateServerSetupModule migrateServerSetupModule,
      MusicBottomBarModule musicBottomBarModule, MusicFacadeModule musicFacadeModule,
      NetworkModule.DialogProvider dialogProvider, OkHttpProvider okHttpProvider,
      PackageManagerModule packageManagerModule,
      PaymentCardModule.Card3DS2AuthenticatorModule card3DS2AuthenticatorModule,
      LibraryBottomBarItems readerBottomBarModule, ReaderWsModule readerFacadeModule,
      SettingsModule repositoryModule, ResourceResolverProvider resourceResolverProvider,
      NetworkServiceModule networkServiceModule,
      cz.pridador.media.di.settings.SettingsModule mediaSettingsModule,
      SettingsFactoryProvider settingsPreferenceModule,
      SystemServiceModule systemServiceModule,
      AccountMenuBottomBarModule userWebAccountMenuBottomBarItemModule) {
    // The kept modules are assigned before any initialize call, so the initialize steps, and any
    // factory method they reach, find these fields already set.
    this.accountFacadeModule = accountFacadeModule;
    this.appFileSystemModule = appFileSystemModule;
    this.repositoryModule = repositoryModule;
    this.settingsPreferenceModule = settingsPreferenceModule;
    this.mediaAppConfigModule = mediaAppConfigModule;
    this.systemServiceModule = systemServiceModule;
    this.configurationRepositoryModule = configurationRepositoryModule;
    this.packageManagerModule = packageManagerModule;
    this.contentResolverModule = contentResolverModule;
    this.deviceServicesModule = deviceServicesModule;
    this.audiobookBottomBarModule = audiobookBottomBarModule;
    this.musicBottomBarModule = musicBottomBarModule;
    this.readerBottomBarModule = readerBottomBarModule;
    this.userWebAccountMenuBottomBarItemModule = userWebAccountMenuBottomBarItemModule;
    this.baseContextModule = baseContextModule;
    this.mediaNotificationModule = mediaNotificationModule;
    this.fileRepositoryModule = fileRepositoryModule;
    this.mediaCommonFacadeModule = mediaCommonFacadeModule;
    this.musicFacadeModule = musicFacadeModule;
    this.readerFacadeModule = readerFacadeModule;
    // All five initialize steps get the same complete argument list and run in order from one to
    // five. Keep this order, since the Provider fields they set up may depend on one another.
    initialize(accountFacadeModule, appFileSystemModule, appRepositoryModule, appSettingsModule, audioPlayerModule, audiobookBottomBarModule, biometricModule, authorizationModule, baseContextModule, cartModule, configurationRepositoryModule, contentResolverModule, androidSqlDriverProvider, migrationModule, deviceServicesModule, notificationModule, downloaderWorkerProviderModule, eventMessageModule, fileRepositoryModule, firebaseAnalyticsProvider, firebaseAppModule, identityLoggerModule, httpClientModule, locationModule, loginApiModule, accountModule, mediaAppConfigModule, dialogModule, mediaCommonFacadeModule, mediaNotificationModule, migrateServerSetupModule, musicBottomBarModule, musicFacadeModule, dialogProvider, okHttpProvider, packageManagerModule, card3DS2AuthenticatorModule, readerBottomBarModule, readerFacadeModule, repositoryModule, resourceResolverProvider, networkServiceModule, mediaSettingsModule, settingsPreferenceModule, systemServiceModule, userWebAccountMenuBottomBarItemModule);
    initialize2(accountFacadeModule, appFileSystemModule, appRepositoryModule, appSettingsModule, audioPlayerModule, audiobookBottomBarModule, biometricModule, authorizationModule, baseContextModule, cartModule, configurationRepositoryModule, contentResolverModule, androidSqlDriverProvider, migrationModule, deviceServicesModule, notificationModule, downloaderWorkerProviderModule, eventMessageModule, fileRepositoryModule, firebaseAnalyticsProvider, firebaseAppModule, identityLoggerModule, httpClientModule, locationModule, loginApiModule, accountModule, mediaAppConfigModule, dialogModule, mediaCommonFacadeModule, mediaNotificationModule, migrateServerSetupModule, musicBottomBarModule, musicFacadeModule, dialogProvider, okHttpProvider, packageManagerModule, card3DS2AuthenticatorModule, readerBottomBarModule, readerFacadeModule, repositoryModule, resourceResolverProvider, networkServiceModule, mediaSettingsModule, settingsPreferenceModule, systemServiceModule, userWebAccountMenuBottomBarItemModule);
    initialize3(accountFacadeModule, appFileSystemModule, appRepositoryModule, appSettingsModule, audioPlayerModule, audiobookBottomBarModule, biometricModule, authorizationModule, baseContextModule, cartModule, configurationRepositoryModule, contentResolverModule, androidSqlDriverProvider, migrationModule, deviceServicesModule, notificationModule, downloaderWorkerProviderModule, eventMessageModule, fileRepositoryModule, firebaseAnalyticsProvider, firebaseAppModule, identityLoggerModule, httpClientModule, locationModule, loginApiModule, accountModule, mediaAppConfigModule, dialogModule, mediaCommonFacadeModule, mediaNotificationModule, migrateServerSetupModule, musicBottomBarModule, musicFacadeModule, dialogProvider, okHttpProvider, packageManagerModule, card3DS2AuthenticatorModule, readerBottomBarModule, readerFacadeModule, repositoryModule, resourceResolverProvider, networkServiceModule, mediaSettingsModule, settingsPreferenceModule, systemServiceModule, userWebAccountMenuBottomBarItemModule);
    initialize4(accountFacadeModule, appFileSystemModule, appRepositoryModule, appSettingsModule, audioPlayerModule, audiobookBottomBarModule, biometricModule, authorizationModule, baseContextModule, cartModule, configurationRepositoryModule, contentResolverModule, androidSqlDriverProvider, migrationModule, deviceServicesModule, notificationModule, downloaderWorkerProviderModule, eventMessageModule, fileRepositoryModule, firebaseAnalyticsProvider, firebaseAppModule, identityLoggerModule, httpClientModule, locationModule, loginApiModule, accountModule, mediaAppConfigModule, dialogModule, mediaCommonFacadeModule, mediaNotificationModule, migrateServerSetupModule, musicBottomBarModule, musicFacadeModule, dialogProvider, okHttpProvider, packageManagerModule, card3DS2AuthenticatorModule, readerBottomBarModule, readerFacadeModule, repositoryModule, resourceResolverProvider, networkServiceModule, mediaSettingsModule, settingsPreferenceModule, systemServiceModule, userWebAccountMenuBottomBarItemModule);
    initialize5(accountFacadeModule, appFileSystemModule, appRepositoryModule, appSettingsModule, audioPlayerModule, audiobookBottomBarModule, biometricModule, authorizationModule, baseContextModule, cartModule, configurationRepositoryModule, contentResolverModule, androidSqlDriverProvider, migrationModule, deviceServicesModule, notificationModule, downloaderWorkerProviderModule, eventMessageModule, fileRepositoryModule, firebaseAnalyticsProvider, firebaseAppModule, identityLoggerModule, httpClientModule, locationModule, loginApiModule, accountModule, mediaAppConfigModule, dialogModule, mediaCommonFacadeModule, mediaNotificationModule, migrateServerSetupModule, musicBottomBarModule, musicFacadeModule, dialogProvider, okHttpProvider, packageManagerModule, card3DS2AuthenticatorModule, readerBottomBarModule, readerFacadeModule, repositoryModule, resourceResolverProvider, networkServiceModule, mediaSettingsModule, settingsPreferenceModule, systemServiceModule, userWebAccountMenuBottomBarItemModule);
  }

  /**
   * Wraps the settings object from
   * SettingsProviderFactory.provideSettings(settingsPreferenceModule) in a new SettingsProvider.
   * Several methods here repeat that static call, so each gets whatever the factory returns for
   * that call.
   */
  private SettingsProvider alzaMediaPrefs() {
    return new SettingsProvider(SettingsProviderFactory.provideSettings(settingsPreferenceModule));
  }

  /**
   * Resolves both trackers through get() at call time, so the facade holds concrete tracker
   * instances rather than providers.
   */
  private AnalyticsFacade analyticsRouter() {
    return new AnalyticsFacade(analyticsHelperProvider.get(), firebaseHelperProvider.get());
  }

  /**
   * Mixes eager and deferred inputs. The app repository is resolved now with get(), while the
   * content resolver Provider itself is passed, leaving it to AppManager to resolve. The app
   * config and settings come straight from static module calls.
   */
  private AppManager appManager() {
    return new AppManager(EshopAppConfigFactory.provideEshopAppConfig(mediaAppConfigModule), provideAppRepositoryProvider.get(), provideContentResolverProvider, SettingsProviderFactory.provideSettings(settingsPreferenceModule));
  }

  /**
   * Builds a fresh AppManager through appManager(), so this reminder never shares an AppManager
   * with eshopRouter() or another caller. The second argument comes from reminderCreator().
   */
  private AppRatingReminder appRatingReminderCreator() {
    return new AppRatingReminder(appManager(), reminderCreator());
  }

  /**
   * Wraps the router returned by productDetailRouter(); each call yields a new navigator around a
   * new router.
   */
  private DefaultPaymentResultNavigator basePaymentResultNavigator() {
    return new DefaultPaymentResultNavigator(productDetailRouter());
  }

  /**
   * Because the constructor is private, outside code starts here. The result is typed as the
   * interface's MediaAppComponent.Builder.
   */
  public static MediaAppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Creates a new BottomBarNavigator directly, with no arguments, instead of taking one from a
   * module. Every HomepageNavigation built here gets its own navigator alongside the value from
   * namedMeta().
   */
  private HomepageNavigation catalogHomepageRouter() {
    return new HomepageNavigation(namedMeta(), new BottomBarNavigator());
  }

  /**
   * Depends only on the router from productListRouter(); each call creates both the router and the
   * resolver anew.
   */
  private NotificationNavigator catalogNotificationResolver() {
    return new NotificationNavigator(productListRouter());
  }

  /**
   * Wraps the configuration from
   * ConfigurationFactory.provideConfiguration(configurationRepositoryModule).
   * deviceLocalRepository() calls this too, so each device repository gets its own
   * ConfigurationProvider.
   */
  private ConfigurationProvider configurationManager() {
    return new ConfigurationProvider(ConfigurationFactory.provideConfiguration(configurationRepositoryModule));
  }

  /**
   * Starts a three-level chain. This calls debugSettingsPersistence(), which calls delegate().
   * delegate() asks SettingsPersistenceDelegateFactory for a delegate built from repositoryModule
   * and the settings from settingsPreferenceModule. Every level is created anew per call.
   */
  private DebugSettingsRepositoryImpl debugLocalRepository() {
    return new DebugSettingsRepositoryImpl(debugSettingsPersistence());
  }

  private DebugSettingsStore debugSettingsPersistence() {
    return new DebugSettingsStore(delegate());
  }

  /**
   * The return type is the SettingsProviderFactory nested in the base SettingsProvider. It is
   * spelled out in full because both simple names are already taken by the imports of the media
   * SettingsProvider and settings.SettingsProviderFactory.
   */
  private cz.pridador.base.repository.utils.settings.SettingsProvider.SettingsProviderFactory delegate(
      ) {
    return SettingsPersistenceDelegateFactory.provideSettingsPersistenceDelegate(repositoryModule, SettingsProviderFactory.provideSettings(settingsPreferenceModule));
  }

  /**
   * Gathers five inputs: a fresh ConfigurationProvider, then the system service, package manager,
   * content resolver and NFC adapter state, each from a static call on its kept module. The
   * content resolver here comes straight from ContentResolverFactory rather than from
   * provideContentResolverProvider as in appManager().
   */
  private DeviceInfoProvider deviceLocalRepository() {
    return new DeviceInfoProvider(configurationManager(), SystemServiceFactory.provideSystemService(systemServiceModule), PackageManagerFactory.providePackageManager(packageManagerModule), ContentResolverFactory.provideContentResolver(contentResolverModule), NfcAdapterStateProvider.provideNfcAdapterState(deviceServicesModule));
  }

  /**
   * Pairs a new device info repository with the Google services value. The NFC state inside that
   * repository and the Google services value both come from the same deviceServicesModule
   * instance.
   */
  private DeviceManager deviceManager() {
    return new DeviceManager(deviceLocalRepository(), GoogleServicesProvider.provideGoogleServices(deviceServicesModule));
  }

  /**
   * Each router gets its own new AppManager from appManager().
   */
  private EshopNavigationRouterImpl eshopRouter() {
    return new EshopNavigationRouterImpl(appManager());
  }

  /**
   * Four inputs are pulled from Provider fields with get() at the moment of the call, while
   * notificationManager() and notificationHandler() build their parts fresh. The argument order
   * must match the FcmParser constructor, since several are passed positionally.
   */
  private FcmParser fcmParser() {
    return new FcmParser(userWebMergeRepositoryProvider.get(), actionResolverWithExceptionProvider.get(), provideEventLogHelperProvider.get(), notificationManager(), notificationHandler(), provideSerializationProvider.get());
  }

  /**
   * Combines a new feedback settings store, the value from remoteConfig(), and the app file system
   * that AppFileSystemFactory obtains from appFileSystemModule.
   */
  private FeedbackNavigation feedbackNavigation() {
    return new FeedbackNavigation(feedbackPrefs(), remoteConfig(), AppFileSystemFactory.provideAppFileSystem(appFileSystemModule));
  }

  /**
   * Backed by the same static settings call used by the media settings wrapper and appManager().
   */
  private FeedbackSettingsStore feedbackPrefs() {
    return new FeedbackSettingsStore(SettingsProviderFactory.provideSettings(settingsPreferenceModule));
  }

  /**
   * Passes the HttpClient Provider itself rather than a client, so the submitter resolves the
   * client only when it asks for one. The second argument comes from requestBodyJvmUtils().
   */
  private FormSubmitter formApiServiceKtor() {
    return new FormSubmitter(providerHttpClientProvider, requestBodyJvmUtils());
  }

  /**
   * Chains through catalogHomepageRouter(), so each resolver gets a new HomepageNavigation with
   * its own BottomBarNavigator.
   */
  private HomepageNotificationResolver homepageNotificationResolver() {
    return new HomepageNotificationResolver(catalogHomepageRouter());
  }
}
