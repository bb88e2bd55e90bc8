/*
 * Builds the media app's dependency graph as a set of Dagger providers. It covers configuration,
 * settings, cookies, device info, login and OAuth, analytics, push messaging, and a network stack:
 * an OkHttp client, an HTTP client and Retrofit services built on that client, and the interceptor
 * lists the client uses. `initialize` only links providers together; it does not build any
 * objects, and all of them are created lazily on the first `get()`. Several providers depend on
 * one another in cycles. Each cycle starts with an empty `DelegateFactory` placeholder, and later
 * steps fill it in with `setDelegate` once its real dependencies exist. Because of that, no
 * provider may be queried until `initialize` has returned.
 */
package cz.pridador.media.di;

import android.content.ContentResolver;
import android.content.Context;
import cz.pridador.base.net.di.JsonFactory;
import cz.pridador.base.net.di.UserAgentFactory;
import cz.pridador.base.net.di.OkHttpProvider;
import cz.pridador.base.net.di.RequestAppInterceptorsFactory;
import cz.pridador.base.net.di.RequestNetworkInterceptorsFactory;
import cz.pridador.base.net.di.ResponseAppInterceptorsFactory;
import cz.pridador.base.net.di.ResponseNetworkInterceptorFactory;
import cz.pridador.base.net.di.EmptyRequestAppInterceptorSetFactory;
import cz.pridador.base.net.di.NoLockCartOkHttpBuilderFactory;
import cz.pridador.base.net.di.OkHttpClientFactory;
import cz.pridador.base.net.di.ProxyFactory;
import cz.pridador.base.net.di.CaptchaDialogFactory;
import cz.pridador.base.net.di.InitTwoFactorDialogFactory;
import cz.pridador.base.net.di.InterceptorSuspenderFactory;
import cz.pridador.base.net.di.NetworkModule2;
import cz.pridador.base.net.di.TwoFactorDialogFactory;
import cz.pridador.base.net.di.UsedProductDialogFactory;
import cz.pridador.base.net.di.RetrofitApiSvcWithoutCartLockBuilderFactory;
import cz.pridador.base.net.di.GsonFactory;
import cz.pridador.base.net.di.InterceptorServiceFactory;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.SetFactory;
import java.util.List;
import java.util.Set;
import javax.inject.Provider;

import okhttp3.Interceptor;

/**
 * Implements `MediaAppComponent` by keeping one `Provider` per binding. Providers wrapped in
 * `DoubleCheck` hand out a single lazily created instance to every consumer. Providers that are
 * not wrapped go back to their factory on every `get()`.
 */
public final class DaggerMediaAppComponent implements MediaAppComponent {
  /**
   * Singleton converter factory built from the shared Gson instance and the analytics router; the
   * Retrofit builder for the interceptor service uses it.
   */
  private Provider<cz.pridador.base.net.util.ApiConverterFactory> alzaApiConverterFactoryProvider;

  /**
   * Singleton cookie manager. It shares one `SyncCookiesManager` with the cookie storage, and both
   * are also registered as authorization listeners.
   */
  private Provider<cz.pridador.base.user.common.util.UserCookieManager> alzaCookieManagerProvider;

  private Provider<cz.pridador.base.lib.net.common.cookies.CookieStorage> alzaCookieStorageProvider;

  private Provider<analytics.AnalyticsHelper> analyticsHelperProvider;

  private Provider<cz.pridador.base.analytics.util.AnalyticsPrefs> analyticsPrefsProvider;

  private Provider<analyticsrouter.AnalyticsRouter> analyticsRouterProvider;

  private Provider<urllogger.AnalyticsUrlLogger> analyticsUrlLoggerProvider;

  private Provider<cz.pridador.base.app.navigation.manager.AppManager> appManagerProvider;

  private Provider<auth.AuthManager> authManagerProvider;

  private Provider<cz.pridador.base.repository.utils.settings.SettingsPersistenceDelegate.Factory> bindSettingsPersistenceDelegateFactoryProvider;

  private Provider<cz.pridador.base.config.util.ConfigPrefs> configPrefsProvider;

  private Provider<configmanager.ConfigurationManager> configurationManagerProvider;

  private Provider<cz.pridador.base.debug.repository.DebugLocalRepository> debugLocalRepositoryProvider;

  private Provider<cz.pridador.base.debug.repository.DebugSettingsPersistence> debugSettingsPersistenceProvider;

  private Provider<devicelocal.DeviceLocalRepository> deviceLocalRepositoryProvider;

  private Provider<devicemanager.DeviceManager> deviceManagerProvider;

  private Provider<cartcontent.EmptyCartContentRouter> emptyCartContentRouterProvider;

  private Provider<cz.pridador.base.fcm.util.fcm.FcmAuthorizationListener> fcmAuthorizationListenerProvider;

  private Provider<cz.pridador.base.fcm.util.fcm.FcmManager> fcmManagerProvider;

  private Provider<cz.pridador.base.fcm.repository.FcmRepository> fcmRepositoryProvider;

  private Provider<cz.pridador.base.analytics.firebase.FirebaseHelper> firebaseHelperProvider;

  private Provider<cz.pridador.base.form.api.FormApiServiceKtor> formApiServiceKtorProvider;

  /**
   * This and the next three providers produce the request-app, request-network, response-app and
   * response-network interceptor lists. The OkHttp client takes them when its placeholder is
   * filled in.
   */
  private Provider<List<Interceptor>> getRequestAppInterceptors$net_releaseProvider;

  private Provider<List<Interceptor>> getRequestNetworkInterceptors$net_releaseProvider;

  private Provider<List<Interceptor>> getResponseAppInterceptors$net_releaseProvider;

  private Provider<List<Interceptor>> getResponseNetworkInterceptor$net_releaseProvider;

  private Provider<cz.pridador.base.identity.login.repository.IdentityLogoutOAuthRepository> identityLogoutOAuthRepositoryProvider;

  private Provider<interceptor.IdentitySetterInterceptor> identitySetterInterceptorProvider;

  private Provider<cz.pridador.base.net.repository.InterceptorApiRepository> interceptorApiRepositoryProvider;

  private Provider<cz.pridador.base.user.common.util.LocaleUserManager> localeUserManagerProvider;

  private Provider<cz.pridador.base.identity.login.repository.LoginApiRepository> loginApiRepositoryProvider;

  private Provider<mediacore.MediaDownloadRouter> mediaDownloadRouterProvider;

  private Provider<mediacore.MediaOAuthConfigurationManager> mediaOAuthConfigurationManagerProvider;

  private Provider<music.MusicAuthorizationListener> musicAuthorizationListenerProvider;

  /**
   * Combines the contents of the empty request-app interceptor set with the identity setter
   * interceptor. The request-app interceptor list takes it as one argument.
   */
  private Provider<Set<Interceptor>> namedSetOfInterceptorProvider;

  private Provider<cz.pridador.base.net.util.NetRequestLogger> netRequestLoggerProvider;

  private Provider<cz.pridador.base.identity.login.oauth.OAuthManager> oAuthManagerProvider;

  private Provider<db.driver.DriverFactory> provideAndroidSqlDriverProvider;

  private Provider<filesystem.AppFileSystem> provideAppFileSystemProvider;

  private Provider<cz.pridador.base.app.repository.AppRepository> provideAppRepositoryProvider;

  private Provider<cz.pridador.base.api.net.api.util.AppUpdateDialog> provideAppUpdateDialogProvider;

  private Provider<cz.pridador.media.audio.api.AudiobookApiService> provideAudiobookApiServiceProvider;

  private Provider<net.openid.appauth.AuthorizationService> provideAuthorizationServiceProvider;

  private Provider<cz.pridador.base.api.net.api.util.CaptchaDialog> provideCaptchaDialogProvider;

  private Provider<configrepository.ConfigurationRepository> provideConfigurationRepositoryProvider;

  private Provider<ContentResolver> provideContentResolverProvider;

  private Provider<Context> provideContextProvider;

  private Provider<Set<Interceptor>> provideEmptyRequestAppInterceptorSetProvider;

  private Provider<cz.pridador.base.app.repository.EshopAppConfig> provideEshopAppConfigProvider;

  private Provider<app.logging.api.EventLogger> provideEventLogHelperProvider;

  private Provider<cz.pridador.base.api.net.api.util.EventLogRequestLogger> provideEventLogRequestLoggerProvider;

  private Provider<cz.pridador.base.fcm.api.FcmKtorService> provideFcmKtorServiceProvider;

  private Provider<fileprovider.FileProvidersUtils> provideFileProvidersUtilsProvider;

  /**
   * Each module or provider object passed in is only captured inside a factory here. Statements
   * are ordered so that every provider exists before it is passed on. The exception is the
   * placeholders, which are passed on while still empty and filled in before this method ends.
   * Calling `get()` on a placeholder before its `setDelegate`, or setting a delegate twice, throws
   * `IllegalStateException`.
   */
  private void initialize(final cz.pridador.base.identity.di.AccountWsModule accountWsModule,
      final cz.pridador.base.app.di.AppFileSystemModule appFileSystemModule,
      final cz.pridador.base.app.di.AppRepositoryModule appRepositoryModule,
      final cz.pridador.base.app.di.AppSettingsModule appSettingsModule,
      final audioplayer.injection.AudioPlayerModule audioPlayerModule,
      final cz.pridador.media.audio.di.BottomBarModule bottomBarModule,
      final cz.pridador.base.auth.di.AuthModule.BiometricModule biometricModule,
      final cz.pridador.base.identity.login.di.AuthorizationModule authorizationModule,
      final app.context.ContextProvider contextProvider, final cz.pridador.media.di.cart.CartModule cartModule,
      final app.config.ConfigurationModule configurationModule,
      final cz.pridador.base.app.di.ContentResolverModule contentResolverModule,
      final database.AndroidSqlDriverProvider androidSqlDriverProvider,
      final migration.MigrationModule migrationModule,
      final app.device.DeviceServicesModule deviceServicesModule,
      final cz.pridador.media.audio.di.NotificationModule notificationModule,
      final cz.pridador.base.downloader.di.DownloaderWorkerProviderModule downloaderWorkerProviderModule,
      final cz.pridador.base.event.EventMessageModule eventMessageModule,
      final cz.pridador.base.repository.file.di.FileProvidersModule fileProvidersModule,
      final analytics.di.FirebaseAnalyticsProvider firebaseAnalyticsProvider,
      final cz.pridador.base.setup.di.FirebaseAppModule firebaseAppModule,
      final cz.pridador.base.identity.di.IdentityLoggerModule identityLoggerModule,
      final cz.pridador.base.net.di.HttpClientModule httpClientModule, final location.LocationModule locationModule,
      final cz.pridador.base.identity.login.di.LoginApiModule loginApiModule,
      final cz.pridador.media.di.account.AccountModule accountModule, final cz.pridador.media.di.app.AppModule appModule,
      final cz.pridador.media.di.dialog.DialogModule dialogModule, final app.di2.MediaWsModule mediaWsModule,
      final notificationprovider.NotificationProviderModule notificationProviderModule,
      final cz.pridador.base.setup.di.MigrateServerSetupModule migrateServerSetupModule,
      final reader.ReaderDataModule readerDataModule, final reader.ReaderSettingsModule readerSettingsModule,
      final cz.pridador.base.net.di.DialogProviderModule.DialogProvider dialogProvider,
      final OkHttpProvider okHttpProvider, final cz.pridador.base.app.di.PackageManagerModule packageManagerModule,
      final cz.pridador.base.paymentcard.di.PaymentCardModule.Card3DS2AuthenticatorModule card3ds2AuthenticatorModule,
      final app.reader.LibraryBottomBarItems libraryBottomBarItems, final app.reader.ReaderWsModule readerWsModule,
      final settingsstore.SettingsModule settingsModule,
      final app.resource.inject.ResourceResolverProvider resourceResolverProvider, final NetworkModule2 networkModule2,
      final cz.pridador.media.di.settings.SettingsModule mediaSettingsModule,
      final app.di.settings.SettingsFactoryProvider settingsFactoryProvider,
      final cz.pridador.base.app.di.SystemServiceModule systemServiceModule,
      final cz.pridador.base.user.web.account.menu.di.AccountMenuBottomBarModule accountMenuBottomBarModule) {
    // The configuration repository provider is assigned inline and wrapped by the
    // `ConfigurationManager` factory. Neither is scoped, so each `get()` builds a new manager over
    // a new repository.
    configurationManagerProvider = configmanager.ConfigurationManager_Factory.create(
        provideConfigurationRepositoryProvider = configuration.ConfigurationModule_ProvideConfigurationRepositoryFactory.create(configurationModule));
    // Many later bindings depend on this settings factory provider (cookies, debug settings,
    // config prefs, locale, analytics prefs), so it has to be assigned early.
    provideSettingsFactoryProvider = settingsstore.SettingsFactoryProvider_ProvideSettingsFactoryFactory.create(settingsFactoryProvider);
    // A single `SyncCookiesManager` instance is held here. The cookie manager below and the cookie
    // storage later both receive this same provider, so they synchronise through one object.
    Provider syncCookiesManager = syncCookiesManagerProvider = DoubleCheck.provider(cz.pridador.base.lib.net.common.cookies.SyncCookiesManager_Factory.create());
    alzaCookieManagerProvider = DoubleCheck.provider(cz.pridador.base.user.common.util.UserCookieManager_Factory.create((Provider) configurationManagerProvider,
        provideSettingsFactoryProvider, syncCookiesManager));
    // The proxy comes from the OkHttp provider plus a chain of unscoped providers: settings
    // factory, then persistence delegate factory, then debug settings persistence, then debug
    // local repository. Every `get()` on the proxy walks this chain again.
    provideProxyProvider = ProxyFactory.create(okHttpProvider,
        debugLocalRepositoryProvider = cz.pridador.base.debug.repository.DebugLocalRepository_Factory.create(
            debugSettingsPersistenceProvider = cz.pridador.base.debug.repository.DebugSettingsPersistence_Factory.create(
                bindSettingsPersistenceDelegateFactoryProvider = settingsstore.SettingsModule_BindSettingsPersistenceDelegateFactoryFactory.create(settingsModule,
                    provideSettingsFactoryProvider))));
    // Delegate factories break dependency cycles; their delegates are set further below.
    analyticsUrlLoggerProvider = urllogger.AnalyticsUrlLogger_Factory.create(firebaseHelperProvider = new DelegateFactory<>());
    // `builder(1, 0)` reserves one individual provider and no collection providers, matching the
    // single URL logger added. The URL logger holds the still-empty Firebase helper placeholder,
    // which is filled in near the end.
    setOfUrlLoggerProvider = SetFactory.builder(1, 0).addProvider(analyticsUrlLoggerProvider).build();
    // The app repository is a singleton. The eshop app config is provided unscoped from
    // `AppModule` and also goes to `AppManager`.
    provideAppRepositoryProvider = DoubleCheck.provider(cz.pridador.base.app.di.AppRepositoryModule_ProvideAppRepositoryFactory.create(appRepositoryModule,
        provideEshopAppConfigProvider = cz.pridador.media.di.app.AppModule_ProvideEshopAppConfigFactory.create(appModule)));
    // The field and the local variable refer to the same factory object; the cast only gives it
    // its concrete type so it can be passed to `AppManager_Factory`.
    cz.pridador.base.app.di.ContentResolverModule_ProvideContentResolverFactory contentResolverFactory = (cz.pridador.base.app.di.ContentResolverModule_ProvideContentResolverFactory) (provideContentResolverProvider = cz.pridador.base.app.di.ContentResolverModule_ProvideContentResolverFactory.create(contentResolverModule));
    appManagerProvider = cz.pridador.base.app.navigation.manager.AppManager_Factory.create(provideEshopAppConfigProvider,
        provideAppRepositoryProvider, contentResolverFactory, provideSettingsFactoryProvider);
    provideSystemServiceProvider = cz.pridador.base.app.di.SystemServiceModule_ProvideSystemServiceFactory.create(systemServiceModule);
    providePackageManagerProvider = cz.pridador.base.app.di.PackageManagerModule_ProvidePackageManagerFactory.create(packageManagerModule);
    deviceservices.DeviceServicesModule_ProvideNfcAdapterFactory nfcAdapterFactory = (deviceservices.DeviceServicesModule_ProvideNfcAdapterFactory) (provideNfcAdapterProvider = deviceservices.DeviceServicesModule_ProvideNfcAdapterFactory.create(deviceServicesModule));
    // Device local repository combines configuration, system service, package manager, content
    // resolver and NFC adapter providers; the device manager below reads from it.
    deviceLocalRepositoryProvider = devicelocal.DeviceLocalRepository_Factory.create((Provider) configurationManagerProvider, provideSystemServiceProvider,
        providePackageManagerProvider, provideContentResolverProvider, nfcAdapterFactory);
    deviceservices.DeviceServicesModule_ProvideGoogleServicesFactory googleServicesFactory = (deviceservices.DeviceServicesModule_ProvideGoogleServicesFactory) (provideGoogleServicesProvider = deviceservices.DeviceServicesModule_ProvideGoogleServicesFactory.create(deviceServicesModule));
    deviceManagerProvider = devicemanager.DeviceManager_Factory.create((Provider) deviceLocalRepositoryProvider, googleServicesFactory);
    // Placeholder for `UserWebMergeRepository`. The user agent, identity interceptor, request
    // interceptors, OAuth, refresh token and analytics bindings all need it before it can exist.
    // The real repository needs the HTTP client, and that client needs those interceptors. The
    // delegate is set once that whole stack has been wired.
    DelegateFactory userWebMergeDelegate = (DelegateFactory) (this.userWebMergeRepositoryProvider = new DelegateFactory<>());
    // The user agent is a singleton. Creating the `DoubleCheck` wrapper does not call the
    // placeholder, so holding the empty user web merge provider here is allowed.
    provideUserAgentProvider = DoubleCheck.provider(UserAgentFactory.create((Provider) appManagerProvider, (Provider) deviceManagerProvider, userWebMergeDelegate));
    remoteConfigProvider = cz.pridador.base.config.RemoteConfig_Factory.create(configPrefsProvider = cz.pridador.base.config.util.ConfigPrefs_Factory.create(provideSettingsFactoryProvider));
    serverConfigLocalRepositoryProvider = cz.pridador.base.serverconfig.repository.ServerConfigLocalRepository_Factory.create(provideSettingsFactoryProvider);
    provideEmptyRequestAppInterceptorSetProvider = EmptyRequestAppInterceptorSetFactory.create(okHttpProvider);
    // The identity setter interceptor is unscoped and reads the user web merge placeholder when it
    // is instantiated. That happens only when the request interceptor set is first requested.
    identitySetterInterceptorProvider = interceptor.IdentitySetterInterceptor_Factory.create((Provider) this.userWebMergeRepositoryProvider);
    // `builder(1, 1)` means one individual provider (the identity setter) and one collection
    // provider (the empty request-app set). Each `get()` builds a fresh set from both.
    SetFactory interceptorSetFactory = (SetFactory) (namedSetOfInterceptorProvider = SetFactory.<Interceptor>builder(1, 1)
        .addCollectionProvider(provideEmptyRequestAppInterceptorSetProvider).addProvider(identitySetterInterceptorProvider).build());
    // Request-app interceptors draw on URL loggers, user agent, debug settings, user web merge,
    // remote config, server config, configuration manager and the combined interceptor set.
    getRequestAppInterceptors$net_releaseProvider = RequestAppInterceptorsFactory.create(okHttpProvider, setOfUrlLoggerProvider, provideUserAgentProvider,
        (Provider) debugLocalRepositoryProvider, (Provider) this.userWebMergeRepositoryProvider,
        (Provider) remoteConfigProvider, (Provider) serverConfigLocalRepositoryProvider,
        (Provider) configurationManagerProvider, interceptorSetFactory);
    getRequestNetworkInterceptors$net_releaseProvider = RequestNetworkInterceptorsFactory.create(okHttpProvider, (Provider) this.userWebMergeRepositoryProvider,
        (Provider) serverConfigLocalRepositoryProvider);
    // Placeholder for the main service client. The login service wraps it now, and it is filled in
    // only after the HTTP client placeholder behind it is set.
    provideLoginKtorServiceProvider = cz.pridador.base.identity.login.di.ProvideLoginKtorServiceFactory.create(provideSvcKtorProvider = new DelegateFactory<>());
    // The logout service goes through the log API client, which is built over the still-empty HTTP
    // client placeholder and the server config repository.
    provideLogoutKtorServiceProvider = cz.pridador.base.identity.login.di.ProvideLogoutKtorServiceFactory.create(provideLogApiKtorProvider = cz.pridador.base.net.di.HttpClientModule_ProvideLogApiKtorFactory.create(httpClientModule,
        providerHttpClientProvider = new DelegateFactory<>(), (Provider) serverConfigLocalRepositoryProvider));
    // Builds the OAuth configuration manager from server config and app manager, then passes it to
    // the authorization service factory.
    provideAuthorizationServiceProvider = cz.pridador.base.identity.login.di.AuthorizationModule_ProvideAuthorizationServiceFactory.create(authorizationModule,
        mediaOAuthConfigurationManagerProvider = mediacore.MediaOAuthConfigurationManager_Factory.create((Provider) serverConfigLocalRepositoryProvider,
            (Provider) appManagerProvider));
    provideContextProvider = context.ContextProvider_ProvideContextFactory.create(contextProvider);
    // One JSON serialization instance is shared by the event log helper, the two-factor repository
    // and the HTTP client.
    Provider serialization = provideSerializationProvider = DoubleCheck.provider(JsonFactory.create());
    Provider eventLogHelper = provideEventLogHelperProvider = DoubleCheck.provider(eventlog.EventLogModule_ProvideEventLogHelperFactory.create(provideContextProvider, serialization));
    // `OAuthManager` is unscoped, so the login repository below and the refresh token repository
    // each obtain their own instance through their providers.
    cz.pridador.base.identity.login.oauth.OAuthManager_Factory oAuthManagerFactory = (cz.pridador.base.identity.login.oauth.OAuthManager_Factory) (oAuthManagerProvider = cz.pridador.base.identity.login.oauth.OAuthManager_Factory.create((Provider) appManagerProvider,
        (Provider) mediaOAuthConfigurationManagerProvider, provideAuthorizationServiceProvider, eventLogHelper,
        (Provider) this.userWebMergeRepositoryProvider, (Provider) serverConfigLocalRepositoryProvider));
    // The login repository is a singleton combining the login and logout services, the OAuth
    // manager and server config.
    Provider loginApiRepository = loginApiRepositoryProvider = DoubleCheck.provider(cz.pridador.base.identity.login.repository.LoginApiRepository_Factory.create(provideLoginKtorServiceProvider,
        provideLogoutKtorServiceProvider, (Provider) oAuthManagerFactory, (Provider) serverConfigLocalRepositoryProvider));
    // This local copies the placeholder field so the next call can pass it in two argument
    // positions.
    Provider<cz.pridador.base.user.web.repository.UserWebMergeRepository> userWebMergeRepositoryProvider = this.userWebMergeRepositoryProvider;
    // The refresh token repository takes the user web merge placeholder twice, plus the login
    // repository, OAuth manager, device manager and app manager. The response-app interceptors use
    // it.
    this.refreshTokenApiRepositoryProvider = cz.pridador.base.identity.login.repository.RefreshTokenApiRepository_Factory.create((Provider) userWebMergeRepositoryProvider,
        (Provider) userWebMergeRepositoryProvider, loginApiRepository, (Provider) oAuthManagerProvider,
        (Provider) deviceManagerProvider, (Provider) appManagerProvider);
    provideAppFileSystemProvider = cz.pridador.base.app.di.AppFileSystemModule_ProvideAppFileSystemFactory.create(appFileSystemModule);
    cz.pridador.base.repository.file.di.FileProvidersModule_ProvideFileProvidersUtilsFactory fileProvidersUtilsFactory = (cz.pridador.base.repository.file.di.FileProvidersModule_ProvideFileProvidersUtilsFactory) (provideFileProvidersUtilsProvider = cz.pridador.base.repository.file.di.FileProvidersModule_ProvideFileProvidersUtilsFactory.create(fileProvidersModule));
    // Request body utilities need the content resolver, package manager, app manager, app file
    // system and file provider helpers. The form API service below uses them to encode bodies.
    cz.pridador.base.form.util.RequestBodyJvmUtils_Factory requestBodyJvmUtilsFactory = (cz.pridador.base.form.util.RequestBodyJvmUtils_Factory) (requestBodyJvmUtilsProvider = cz.pridador.base.form.util.RequestBodyJvmUtils_Factory.create(provideContentResolverProvider,
        providePackageManagerProvider, (Provider) appManagerProvider, provideAppFileSystemProvider, fileProvidersUtilsFactory));
    // The form service is built over the HTTP client placeholder. It feeds the two-factor
    // repository here and the user web merge repository later.
    this.twoFactorWebApiRepositoryProvider = cz.pridador.base.net.api.twofactor.TwoFactorWebApiRepository_Factory.create(formApiServiceKtorProvider = cz.pridador.base.form.api.FormApiServiceKtor_Factory.create(providerHttpClientProvider,
        (Provider) requestBodyJvmUtilsFactory), provideSerializationProvider);
    provideEventLogRequestLoggerProvider = DoubleCheck.provider(eventlog.EventLogModule_ProvideEventLogRequestLoggerFactory.create());
    provideIdentityRequestLoggerProvider = DoubleCheck.provider(cz.pridador.base.identity.di.IdentityLoggerModule_ProvideIdentityRequestLoggerFactory.create(identityLoggerModule));
    // `builder(3, 0)` holds three request logger delegates: event log, a new FCM logger from an
    // unscoped factory, and identity. The singleton `NetRequestLogger` forwards to them.
    netRequestLoggerProvider = DoubleCheck.provider(cz.pridador.base.net.util.NetRequestLogger_Factory.create(setOfRequestLoggerDelegateProvider = SetFactory.builder(3,
        0).addProvider(provideEventLogRequestLoggerProvider).addProvider(fcmmodule.FcmModule_ProvideRequestLoggerFactory.create()).addProvider(provideIdentityRequestLoggerProvider).build()));
    // Placeholder for the OkHttp client. The no-lock-cart builder needs the client, and it leads
    // through Retrofit to the interceptor API repository. The response-app interceptors need that
    // repository, and the client needs those interceptors, which is what makes the cycle.
    provideNoLockCartOkHttpBuilderProvider = DoubleCheck.provider(NoLockCartOkHttpBuilderFactory.create(okHttpProvider, provideOkHttpClientProvider = new DelegateFactory<>()));
    provideGsonProvider = DoubleCheck.provider(GsonFactory.create());
    // The analytics router takes a new analytics helper placeholder and the Firebase helper
    // placeholder; both are filled in near the end.
    analyticsrouter.AnalyticsRouter_Factory analyticsRouterFactory = (analyticsrouter.AnalyticsRouter_Factory) (analyticsRouterProvider = analyticsrouter.AnalyticsRouter_Factory.create(analyticsHelperProvider = new DelegateFactory<>(),
        firebaseHelperProvider));
    // The converter factory is a singleton. Its router dependency is captured unscoped, so the
    // router is built once, when the converter is first created.
    Provider apiConverterFactory = alzaApiConverterFactoryProvider = DoubleCheck.provider(cz.pridador.base.net.util.ApiConverterFactory_Factory.create(provideGsonProvider,
        (Provider) analyticsRouterFactory));
    // Nested creation: the Retrofit builder (network module, no-lock-cart OkHttp builder,
    // converter, server config) feeds the interceptor service, which feeds
    // `InterceptorApiRepository`.
    interceptorApiRepositoryProvider = cz.pridador.base.net.repository.InterceptorApiRepository_Factory.create(provideInterceptorServiceProvider = InterceptorServiceFactory.create(provideRetrofitApiSvcWithoutCartLockBuilderProvider = RetrofitApiSvcWithoutCartLockBuilderFactory.create(networkModule2,
        provideNoLockCartOkHttpBuilderProvider, apiConverterFactory, (Provider) serverConfigLocalRepositoryProvider)));
    // These dialog and suspender providers all come from the same `dialogProvider`. The suspender
    // also goes into the OkHttp client factory, so request handling and response interceptors read
    // it from one source.
    provideInterceptorSuspenderProvider = InterceptorSuspenderFactory.create(dialogProvider);
    provideInitTwoFactorDialogProvider = InitTwoFactorDialogFactory.create(dialogProvider);
    provideTwoFactorDialogProvider = TwoFactorDialogFactory.create(dialogProvider);
    provideLogoutDialogProvider = cz.pridador.base.net.di.LogoutDialogFactory.create(dialogProvider);
    provideLockCartDialogProvider = cz.pridador.base.net.di.LockCartDialogFactory.create(dialogProvider);
    provideCaptchaDialogProvider = CaptchaDialogFactory.create(dialogProvider);
    // The app update dialog also receives a reader provider created inline.
    provideAppUpdateDialogProvider = cz.pridador.base.net.di.AppUpdateDialogFactory.create(dialogProvider, (Provider) reader.provider.ReaderProvider.create());
    Provider<cz.pridador.base.identity.login.repository.RefreshTokenApiRepository> refreshTokenApiRepositoryProvider = this.refreshTokenApiRepositoryProvider;
    Provider<cz.pridador.base.net.api.twofactor.TwoFactorWebApiRepository> twoFactorWebApiRepositoryProvider = this.twoFactorWebApiRepositoryProvider;
    Provider firstUserWebMergeRepository;
    // Both locals refer to the same user web merge placeholder, so the response interceptor
    // factory gets one provider in several parameter slots.
    Provider secondUserWebMergeRepository = firstUserWebMergeRepository = this.userWebMergeRepositoryProvider;
    // Response-app interceptors combine token refresh, two-factor, user web merge, server config,
    // request logging, interceptor API, app manager, event logging, every dialog provider and
    // Gson. Dummy navigation and interceptor factories fill the cart-related slots.
    getResponseAppInterceptors$net_releaseProvider = ResponseAppInterceptorsFactory.create(okHttpProvider, (Provider) refreshTokenApiRepositoryProvider,
        (Provider) twoFactorWebApiRepositoryProvider, firstUserWebMergeRepository, secondUserWebMergeRepository,
        (Provider) serverConfigLocalRepositoryProvider, (Provider) netRequestLoggerProvider, (Provider) cartcontent.DummyNavigationFactory.create(),
        (Provider) reader.provider.ReaderProvider.create(), (Provider) interceptorApiRepositoryProvider, (Provider) cartcontent.DummyInterceptorFactory.create(),
        (Provider) appManagerProvider, provideEventLogHelperProvider,
        (Provider) this.userWebMergeRepositoryProvider, provideInterceptorSuspenderProvider,
        provideInitTwoFactorDialogProvider, provideTwoFactorDialogProvider, provideLogoutDialogProvider,
        provideLockCartDialogProvider, provideCaptchaDialogProvider, provideAppUpdateDialogProvider,
        provideGsonProvider);
    // The network response interceptor list depends only on the OkHttp provider.
    getResponseNetworkInterceptor$net_releaseProvider = ResponseNetworkInterceptorFactory.create(okHttpProvider);
    // The used-product dialog uses a singleton `EmptyCartContentRouter`. The OkHttp client below
    // takes the dialog factory directly.
    UsedProductDialogFactory usedProductDialogFactory = (UsedProductDialogFactory) (provideUsedProductDialogProvider = UsedProductDialogFactory.create(dialogProvider,
        emptyCartContentRouterProvider = DoubleCheck.provider(cartcontent.EmptyCartContentRouter_Factory.create())));
    // Fills the OkHttp placeholder with a singleton built from the cookie manager, proxy, the four
    // interceptor lists, settings, Gson, suspender and used-product dialog. The no-lock-cart
    // builder and the HTTP client therefore share one client.
    DelegateFactory.setDelegate(provideOkHttpClientProvider,
        DoubleCheck.provider(OkHttpClientFactory.create(okHttpProvider, (Provider) alzaCookieManagerProvider, provideProxyProvider,
            getRequestAppInterceptors$net_releaseProvider, getRequestNetworkInterceptors$net_releaseProvider,
            getResponseAppInterceptors$net_releaseProvider, getResponseNetworkInterceptor$net_releaseProvider,
            provideSettingsFactoryProvider, provideGsonProvider, provideInterceptorSuspenderProvider, usedProductDialogFactory)));
    // The cookie storage is a singleton over the same `SyncCookiesManager` singleton as the cookie
    // manager. It also appears in the authorization listener set below.
    Provider cookieStorage = alzaCookieStorageProvider = DoubleCheck.provider(cz.pridador.base.lib.net.common.cookies.CookieStorage_Factory.create((Provider) configurationManagerProvider,
        provideSettingsFactoryProvider, (Provider) syncCookiesManagerProvider));
    // Fills the HTTP client placeholder. This binding is unscoped, so each `get()` asks
    // `HttpClientModule` again, while the OkHttp client underneath stays a singleton.
    DelegateFactory.setDelegate(providerHttpClientProvider,
        cz.pridador.base.net.di.HttpClientModule_ProviderHttpClientFactory.create(httpClientModule, provideOkHttpClientProvider, provideSerializationProvider, cookieStorage,
            (Provider) analyticsRouterProvider));
    // Fills the service client placeholder. From this point the login service, the logout chain,
    // the user web service, the FCM service and the audiobook service all resolve.
    DelegateFactory.setDelegate(provideSvcKtorProvider,
        cz.pridador.base.net.di.HttpClientModule_ProvideSvcKtorFactory.create(httpClientModule, providerHttpClientProvider,
            (Provider) serverConfigLocalRepositoryProvider));
    provideUserWebServiceProvider = userwebservice.UserWebServiceModule_ProvideUserWebServiceFactory.create(provideSvcKtorProvider);
    cz.pridador.base.user.common.util.LocaleUserManager_Factory localeUserManagerFactory = (cz.pridador.base.user.common.util.LocaleUserManager_Factory) (localeUserManagerProvider = cz.pridador.base.user.common.util.LocaleUserManager_Factory.create(provideSettingsFactoryProvider,
        provideContextProvider));
    // User web prefs persistence combines context, settings, locale manager, event logging and
    // server config; the user web merge repository reads it.
    userWebPrefsPersistenceProvider = cz.pridador.base.user.web.repository.UserWebPrefsPersistence_Factory.create(provideContextProvider,
        provideSettingsFactoryProvider, localeUserManagerFactory, provideEventLogHelperProvider,
        (Provider) serverConfigLocalRepositoryProvider);
    provideLoginApiProvider = cz.pridador.base.identity.login.di.LoginApiModule_ProvideLoginApiFactory.create(loginApiModule);
    provideFirebaseAppWrapperProvider = cz.pridador.base.setup.di.FirebaseAppModule_ProvideFirebaseAppWrapperFactory.create(firebaseAppModule);
    // The FCM service comes from the service client, and the unscoped `FcmRepository` factory
    // wraps it.
    cz.pridador.base.fcm.repository.FcmRepository_Factory fcmRepositoryFactory = (cz.pridador.base.fcm.repository.FcmRepository_Factory) (fcmRepositoryProvider = cz.pridador.base.fcm.repository.FcmRepository_Factory.create(provideFcmKtorServiceProvider = fcmmodule.FcmModule_ProvideFcmKtorServiceFactory.create(provideSvcKtorProvider)));
    // `FcmManager` (Firebase app, device manager, package manager, FCM repository, event log,
    // settings) is created inside the FCM authorization listener factory.
    fcmAuthorizationListenerProvider = cz.pridador.base.fcm.util.fcm.FcmAuthorizationListener_Factory.create(fcmManagerProvider = cz.pridador.base.fcm.util.fcm.FcmManager_Factory.create(provideFirebaseAppWrapperProvider,
        (Provider) deviceManagerProvider, providePackageManagerProvider, fcmRepositoryFactory, provideEventLogHelperProvider,
        provideSettingsFactoryProvider));
    // The music and reader authorization listeners both use the media download router factory. It
    // is unscoped, so each listener gets its own router.
    musicAuthorizationListenerProvider = music.MusicAuthorizationListener_Factory.create(mediaDownloadRouterProvider = mediacore.MediaDownloadRouter_Factory.create(provideContextProvider),
        provideContextProvider);
    readerAuthorizationListenerProvider = readerauth.ReaderAuthorizationListener_Factory.create((Provider) mediaDownloadRouterProvider, provideContextProvider);
    // `builder(6, 0)` matches the six individual listeners added. Cookie storage and cookie
    // manager are singletons, so the listener set holds the same instances the network stack uses.
    setOfAuthorizationListenerProvider = SetFactory.builder(6, 0).addProvider(analytics.AnalyticsAuthorizationListener_Factory.create()).addProvider(fcmAuthorizationListenerProvider)
        .addProvider(musicAuthorizationListenerProvider).addProvider(alzaCookieStorageProvider)
        .addProvider(readerAuthorizationListenerProvider).addProvider(alzaCookieManagerProvider).build();
    // The OAuth logout repository is a singleton with no dependencies, passed to the user web
    // merge repository.
    Provider identityLogoutOAuthRepository = identityLogoutOAuthRepositoryProvider = DoubleCheck.provider(cz.pridador.base.identity.login.repository.IdentityLogoutOAuthRepository_Factory.create());
    // Fills the user web merge placeholder with a singleton. Every consumer wired earlier through
    // the placeholder receives this one instance.
    DelegateFactory.setDelegate(this.userWebMergeRepositoryProvider,
        DoubleCheck.provider(cz.pridador.base.user.web.repository.UserWebMergeRepository_Factory.create(provideUserWebServiceProvider,
            (Provider) userWebPrefsPersistenceProvider, provideLoginApiProvider, setOfAuthorizationListenerProvider,
            identityLogoutOAuthRepository, (Provider) formApiServiceKtorProvider)));
    // Firebase Analytics receives the now-filled user web merge provider.
    provideFirebaseAnalyticsProvider = firebase.FirebaseAnalyticsProvider_ProvideFirebaseAnalyticsFactory.create(firebaseAnalyticsProvider, (Provider) this.userWebMergeRepositoryProvider);
    auth.AuthManager_Factory authManagerFactory = (auth.AuthManager_Factory) (authManagerProvider = auth.AuthManager_Factory.create(providePackageManagerProvider));
    // Fills the Firebase helper placeholder with a singleton. This completes the URL logger and
    // analytics router bindings that were created earlier with an empty placeholder.
    DelegateFactory.setDelegate(firebaseHelperProvider,
        DoubleCheck.provider(cz.pridador.base.analytics.firebase.FirebaseHelper_Factory.create(provideFirebaseAnalyticsProvider,
            (Provider) this.userWebMergeRepositoryProvider, (Provider) deviceManagerProvider,
            (Provider) netRequestLoggerProvider, (Provider) authManagerFactory, (Provider) appManagerProvider)));
    cz.pridador.base.analytics.util.AnalyticsPrefs_Factory analyticsPrefsFactory = (cz.pridador.base.analytics.util.AnalyticsPrefs_Factory) (analyticsPrefsProvider = cz.pridador.base.analytics.util.AnalyticsPrefs_Factory.create(provideSettingsFactoryProvider));
    // Fills the analytics helper placeholder last. It depends on the Firebase helper set just
    // above and on unscoped analytics prefs.
    DelegateFactory.setDelegate(analyticsHelperProvider, DoubleCheck.provider(analytics.AnalyticsHelper_Factory.create(firebaseHelperProvider, analyticsPrefsFactory)));
    provideAudiobookApiServiceProvider = cz.pridador.media.audio.di.ProvideAudiobookApiServiceFactory.create(provideSvcKtorProvider);
    // The audiobook API service and the SQL driver are unscoped, so each `get()` goes back to
    // their factories.
    provideAndroidSqlDriverProvider = database.AndroidSqlDriverProvider_ProvideAndroidSqlDriverFactory.create(androidSqlDriverProvider);
  }
}
