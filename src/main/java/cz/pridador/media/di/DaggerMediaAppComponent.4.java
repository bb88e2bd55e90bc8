/*
 * Builds the media app's object graph: initialize2 fills provider fields, each from a factory's
 * create call that takes the providers it depends on. DoubleCheck wraps providers whose object
 * must be shared: the first get() builds it, and every later call returns that object, with
 * locking. SingleCheck also keeps its first result but does not lock. Unwrapped providers cache
 * nothing at this level. Storage and settings feed repositories, download and notification
 * managers, and then view-model providers. The navigation half gathers 33 keyed action resolvers,
 * nine URI resolvers and six intent resolvers into one shared resolver that later view models
 * receive.
 */
package cz.pridador.media.di;

import cz.pridador.base.debug.repository.FeatureFlagPersistenceImpl;
import cz.pridador.base.net.di.OkHttpProvider;
import cz.pridador.base.net.di.NetworkModule2;
import cz.pridador.media.navigation.resolver.OrderDetailActionResolver;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.SetFactory;
import dagger.internal.SingleCheck;
import java.util.Map;
import javax.inject.Provider;

public final class DaggerMediaAppComponent implements MediaAppComponent {
  /**
   * Shared top-level action resolver. It is wrapped in DoubleCheck, so the category availability,
   * terms and debug view-model providers all receive the same instance.
   */
  private Provider<cz.pridador.base.action.resolver.di.ActionResolverWithException> actionResolverWithExceptionProvider;

  /**
   * SingleCheck over the object from InstanceFactory.getInstance(). It is served under the
   * adyenGooglePay key.
   */
  private Provider<checkout.AdyenGooglePayActionResolver> adyenGooglePayActionResolverProvider;

  /**
   * Left unwrapped, so nothing here caches its result. It feeds the DoubleCheck-wrapped download
   * settings repository.
   */
  private Provider<cz.pridador.media.common.util.AlzaMediaSettings> alzaMediaPrefsProvider;

  private Provider<analytics.AnalyticsRouter> analyticsRouterProvider;

  private Provider<cz.pridador.base.app.navigation.manager.AppManager> appManagerProvider;

  private Provider<cz.pridador.music.navigation.AudioLibraryIntentResolver> audioLibraryIntentWithActionResolverProvider;

  private Provider<cz.pridador.media.navigation.resolver.AudiobookIntentResolver> audiobookIntentWithActionResolverProvider;

  /**
   * One repository for every audiobook consumer. DoubleCheck means the library, detail and
   * fullscreen player view models and the audiobook intent resolver all share it.
   */
  private Provider<cz.pridador.media.audio.repository.AudiobookMergeRepository> audiobookMergeRepositoryProvider;

  /**
   * Assigned inline inside the audiobook database expression. SingleCheck keeps the driver object
   * after the first get().
   */
  private Provider<audiodb.AudiobookSqliteDriver> audiobookSqliteDriverProvider;

  private Provider<cz.pridador.base.auth.repository.AuthLocalRepository> authLocalRepositoryProvider;

  private Provider<cz.pridador.base.auth.repository.AuthSettingsPersistence> authSettingsPersistenceProvider;

  /**
   * Settings delegate factory used by the notification, player, auth and location settings
   * persistence. Those factories capture this field's value when initialize2 runs.
   */
  private Provider<cz.pridador.base.repository.utils.settings.SettingsProvider.SettingsProviderFactory> bindSettingsPersistenceDelegateFactoryProvider;

  /**
   * SingleCheck-cached and registered under both adyenNewCard and adyenSaveCard. Once it has run,
   * both keys resolve to one instance.
   */
  private Provider<cz.pridador.base.paymentcard.navigation.resolver.CardPaymentActionResolver> cardPaymentActionResolverProvider;

  private Provider<cz.pridador.catalog.availability.repository.CatalogAvailabilityApiRepository> catalogAvailabilityApiRepositoryProvider;

  private Provider<cz.pridador.catalog.homepage.navigation.CatalogHomepageRouter> catalogHomepageRouterProvider;

  private Provider<app.navigation.resolver.CategoryActionResolver> categoryActionResolverProvider;

  private Provider<catalogresolver.CommodityGroupActionResolver> commodityGroupActionResolverProvider;

  private Provider<configuration.ConfigurationManager> configurationManagerProvider;

  private Provider<cz.pridador.base.debug.repository.DebugLocalRepository> debugLocalRepositoryProvider;

  private Provider<cz.pridador.base.debug.repository.DebugMenuLocalRepository> debugMenuLocalRepositoryProvider;

  private Provider<accessories.DetailAccessoriesActionResolver> detailAccessoriesActionResolverProvider;

  private Provider<devicemanager.DeviceManager> deviceManagerProvider;

  private Provider<cz.pridador.base.dialog.repository.DialogApiRepository> dialogApiRepositoryProvider;

  /**
   * Download manager built from the downloader, download repository, worker provider and file
   * manager. DoubleCheck gives the audiobook repository and any other holder the same object.
   */
  private Provider<cz.pridador.base.downloader.downloader.DownloaderManager> downloaderManagerProvider;

  private Provider<cz.pridador.base.downloader.repository.DownloaderRepository> downloaderRepositoryProvider;

  /**
   * Driver provider for the downloader database, set inline in the repository expression. It draws
   * on the same Android SQL driver provider as the audiobook driver.
   */
  private Provider<downloaddb.DownloaderSqliteDriver> downloaderSqliteDriverProvider;

  private Provider<approuter.EshopRouter> eshopRouterProvider;

  /**
   * SingleCheck-cached and mapped to both fastOrderCreate and basketAdd, so both action keys share
   * one resolver instance.
   */
  private Provider<checkout.FastOrderActionResolver> fastOrderActionResolverProvider;

  private Provider<cz.pridador.base.fcm.util.fcm.FcmManager> fcmManagerProvider;

  private Provider<cz.pridador.base.debug.repository.FeatureFlagListLocalRepository> featureFlagListLocalRepositoryProvider;

  private Provider<FeatureFlagPersistenceImpl> featureFlagPrefsPersistenceProvider;

  private Provider<cz.pridador.base.feedback.navigation.FeedbackNavigation> feedbackNavigationProvider;

  private Provider<cz.pridador.base.feedback.util.FeedbackPrefs> feedbackPrefsProvider;

  /**
   * Unwrapped download controller provider. The downloader, the download manager and the audiobook
   * repository all take it, so it must be assigned before those three factories.
   */
  private Provider<cz.pridador.base.downloader.downloader.FileManager> fileManagerProvider;

  private Provider<cz.pridador.base.form.api.FormApiServiceKtor> formApiServiceKtorProvider;

  private Provider<homepage.HomepageActionResolver> homepageActionResolverProvider;

  private Provider<homepage.HomepageSectionActionResolver> homepageSectionActionResolverProvider;

  private Provider<cz.pridador.base.dialog.navigation.resolver.InfoDialogResolver> infoDialogResolverProvider;

  private Provider<cz.pridador.media.navigation.resolver.LaunchMediaIntentActionResolver> launchMediaIntentActionResolverProvider;

  private Provider<homepage.LocalTitleActionResolver> localTitleActionResolverProvider;

  private Provider<cz.pridador.base.location.repository.LocationGpsPositionRepository> locationGpsPositionRepositoryProvider;

  private Provider<cz.pridador.base.location.repository.LocationSettingsPrefsPersistence> locationSettingsPrefsPersistenceProvider;

  /**
   * Maps an action-type key to a provider, not to a resolver. Looking up a key yields the
   * Provider, and the resolver is built or fetched only when get() is called on it.
   */
  private Provider<Map<String, Provider<cz.pridador.base.action.resolver.di.ActionResolver2>>> mapOfStringAndProviderOfActionResolverProvider;

  /**
   * DoubleCheck-cached download settings, read by the file manager and the downloader.
   */
  private Provider<cz.pridador.media.settings.repository.MediaDownloadLocalRepository> mediaDownloadLocalRepositoryProvider;

  private Provider<approuter.MediaRouter> mediaRouterProvider;

  private Provider<cz.pridador.base.notification.navigation.manager.NotificationAnalyticsManager> notificationAnalyticsManagerProvider;

  private Provider<cz.pridador.base.notification.navigation.manager.NotificationManager> notificationManagerProvider;

  private Provider<cz.pridador.base.notification.repository.NotificationPersistence> notificationPersistenceProvider;

  private Provider<mapnavigation.OpenMapAppActionResolver> openMapAppActionResolverProvider;

  /**
   * SingleCheck over a factory given ReaderProvider's shared instance. It is served under the
   * orderDetail key.
   */
  private Provider<OrderDetailActionResolver> orderDetailActionResolverProvider;

  /**
   * Assigns this batch of provider fields in dependency order. Each create call keeps the provider
   * references it is given at that moment, so every field passed as an argument must already hold
   * its provider. Swapping two dependent lines would hand a factory null. The module parameters
   * read here are the audio player, biometric, location, notification, downloader worker,
   * notification channel and resource resolver modules. Each goes to a factory that takes a module
   * instance.
   */
  private void initialize2(
      final cz.pridador.base.identity.di.AccountWsModule accountWsModuleParam,
      final cz.pridador.base.app.di.AppFileSystemModule appFileSystemModuleParam,
      final cz.pridador.base.app.di.AppRepositoryModule appRepositoryModuleParam,
      final cz.pridador.base.app.di.AppSettingsModule appSettingsModuleParam,
      final audioplayer.injection.AudioPlayerModule audioPlayerModuleParam,
      final cz.pridador.media.audio.di.BottomBarModule bottomBarModuleParam,
      final cz.pridador.base.auth.di.AuthModule.BiometricModule biometricModuleParam,
      final cz.pridador.base.identity.login.di.AuthorizationModule authorizationModuleParam,
      final app.context.ContextProvider contextProviderParam,
      final cz.pridador.media.di.cart.CartModule cartModuleParam,
      final app.config.ConfigurationModule configurationModuleParam,
      final cz.pridador.base.app.di.ContentResolverModule contentResolverModuleParam,
      final database.AndroidSqlDriverProvider androidSqlDriverProviderParam,
      final migration.MigrationModule migrationModuleParam,
      final app.device.DeviceServicesModule deviceServicesModuleParam,
      final cz.pridador.media.audio.di.NotificationModule notificationModuleParam,
      final cz.pridador.base.downloader.di.DownloaderWorkerProviderModule downloaderWorkerProviderModuleParam,
      final cz.pridador.base.event.EventMessageModule eventMessageModuleParam,
      final cz.pridador.base.repository.file.di.FileProvidersModule fileProvidersModuleParam,
      final analytics.di.FirebaseAnalyticsProvider firebaseAnalyticsProviderParam,
      final cz.pridador.base.setup.di.FirebaseAppModule firebaseAppModuleParam,
      final cz.pridador.base.identity.di.IdentityLoggerModule identityLoggerModuleParam,
      final cz.pridador.base.net.di.HttpClientModule httpClientModuleParam,
      final fusedlocation.LocationModule locationModuleParam,
      final cz.pridador.base.identity.login.di.LoginApiModule loginApiModuleParam,
      final cz.pridador.media.di.account.AccountModule accountModuleParam,
      final cz.pridador.media.di.app.AppModule appModuleParam,
      final cz.pridador.media.di.dialog.DialogModule dialogModuleParam,
      final app.di2.MediaWsModule mediaWsModuleParam,
      final notificationchannel.NotificationDiModule notificationDiModuleParam,
      final cz.pridador.base.setup.di.MigrateServerSetupModule migrateServerSetupModuleParam,
      final websession.WebSessionModule webSessionModuleParam, final websession.WebDeviceModule webDeviceModuleParam,
      final cz.pridador.base.net.di.NetworkModule.DialogProvider dialogProviderParam,
      final OkHttpProvider okHttpProviderParam,
      final cz.pridador.base.app.di.PackageManagerModule packageManagerModuleParam,
      final cz.pridador.base.paymentcard.di.PaymentCardModule.Card3DS2AuthenticatorModule card3DS2AuthenticatorModuleParam,
      final app.reader.LibraryBottomBarItems libraryBottomBarItemsParam,
      final app.reader.ReaderWsModule readerWsModuleParam, final settingsstorage.SettingsStorageModule settingsModuleParam,
      final app.resource.inject.ResourceResolverProvider resourceResolverProviderParam,
      final NetworkModule2 networkModule2Param,
      final cz.pridador.media.di.settings.SettingsModule settingsModuleParam2,
      final app.di.settings.SettingsFactoryProvider settingsFactoryProviderParam,
      final cz.pridador.base.app.di.SystemServiceModule systemServiceModuleParam,
      final cz.pridador.base.user.web.account.menu.di.AccountMenuBottomBarModule accountMenuBottomBarModuleParam) {
    // Reads inside out. The track-storage factory wraps the Android SQL driver provider,
    // SingleCheck caches it, and the inline assignment stores it in audiobookSqliteDriverProvider.
    // The database factory then takes that, and DoubleCheck makes the database a single instance.
    this.provideAudiobookDatabaseProvider = DoubleCheck.provider(cz.pridador.media.audio.di.AudiobookDatabaseFactory.create(audiobookSqliteDriverProvider = SingleCheck.provider(app.storage.di.TrackStorageFactory.create(provideAndroidSqlDriverProvider))));
    // One audio player for the component. The audiobook repository below receives this cached
    // provider.
    this.provideAudioPlayerProvider = DoubleCheck.provider(audioplayer.injection.AudioPlayerFactory.create(audioPlayerModuleParam));
    this.alzaMediaPrefsProvider = cz.pridador.media.common.util.AlzaMediaSettingsFactory.create(provideSettingsFactoryProvider);
    // Must follow the settings line above, because its factory captures alzaMediaPrefsProvider as
    // it stands now.
    this.mediaDownloadLocalRepositoryProvider = DoubleCheck.provider(cz.pridador.media.settings.repository.SettingsRepositoryFactory2.create(alzaMediaPrefsProvider));
    // Depends on the download settings just built. The downloader, the download manager and the
    // audiobook repository further down consume it.
    this.fileManagerProvider = cz.pridador.base.downloader.downloader.DownloadControllerFactory.create(deviceManagerProvider, mediaDownloadLocalRepositoryProvider, provideAppFileSystemProvider);
    // Same inline pattern as the audiobook database: a SingleCheck driver, a DoubleCheck database,
    // then a DoubleCheck repository. Two fields are assigned as side effects of this one
    // statement.
    this.downloaderRepositoryProvider = DoubleCheck.provider(cz.pridador.base.downloader.repository.DownloaderRepositoryFactory.create(provideDownloaderDatabaseProvider = DoubleCheck.provider(cz.pridador.base.downloader.di.DownloaderDatabaseFactory.create(downloaderSqliteDriverProvider = SingleCheck.provider(app.data.inject.DataFactory.create(provideAndroidSqlDriverProvider))))));
    // DownloadInfoFactory.create() is passed straight in as an argument rather than stored in a
    // field. The other five inputs are component fields.
    this.provideDownloaderProvider = DoubleCheck.provider(cz.pridador.base.downloader.di.DownloaderFactory.create(provideOkHttpClientProvider, fileManagerProvider, cz.pridador.base.downloader.downloader.DownloadInfoFactory.create(), downloaderRepositoryProvider, mediaDownloadLocalRepositoryProvider, deviceManagerProvider));
    this.provideDownloaderWorkerProvider = cz.pridador.base.downloader.di.DownloaderWorkerProviderFactory.create(downloaderWorkerProviderModuleParam);
    // The manager needs the downloader, repository, worker provider and file manager, so it comes
    // after all four.
    this.downloaderManagerProvider = DoubleCheck.provider(cz.pridador.base.downloader.downloader.DownloaderProviderFactory.create(provideDownloaderProvider, downloaderRepositoryProvider, provideDownloaderWorkerProvider, fileManagerProvider));
    this.provideNotificationChannelsProvider = app.notification.di.NotificationChannelsFactory.create(notificationDiModuleParam);
    // With zero individual providers and one collection provider, the set holds just the elements
    // of the channel collection. The raw Provider cast fits the builder's result to the field's
    // type.
    this.setOfChannelProvider = (Provider) SetFactory.builder(0, 1).addCollectionProvider(provideNotificationChannelsProvider).build();
    this.notificationPersistenceProvider = cz.pridador.base.notification.repository.NotificationRepositoryFactory.create(bindSettingsPersistenceDelegateFactoryProvider);
    this.notificationAnalyticsManagerProvider = cz.pridador.base.notification.navigation.manager.NotificationManagerFactory.create(formApiServiceKtorProvider, analyticsRouterProvider);
    // Needs the channel set, the persistence and the analytics manager from the three lines above.
    // ClassLoaderModule is passed as its shared instance, not as a provider field.
    this.notificationManagerProvider = cz.pridador.base.notification.navigation.manager.NotificationManagerDependenciesFactory.create(ClassLoaderModule.getInstance(), provideContextProvider, setOfChannelProvider, provideEventLogHelperProvider, notificationPersistenceProvider, notificationAnalyticsManagerProvider);
    // Download notifications need the notification manager, so this line follows it. The audiobook
    // repository then takes this provider.
    this.provideDownloadNotificationProvider = cz.pridador.media.audio.di.DownloadNotificationProviderFactory.create(notificationModuleParam, appManagerProvider, notificationManagerProvider);
    this.playerSettingsPersistenceProvider = cz.pridador.media.audio.repository.PlayerSettingsRepositoryFactory.create(bindSettingsPersistenceDelegateFactoryProvider);
    // Gathers the API service, database, player, download manager, download notification, event
    // logging, player settings and file manager. DoubleCheck makes every view model built from it
    // below share one repository.
    this.audiobookMergeRepositoryProvider = DoubleCheck.provider(cz.pridador.media.audio.repository.PlayerRepositoryFactory.create(provideAudiobookApiServiceProvider, provideAudiobookDatabaseProvider, provideAudioPlayerProvider, downloaderManagerProvider, provideDownloadNotificationProvider, provideEventLogHelperProvider, playerSettingsPersistenceProvider, fileManagerProvider));
    // The search router and the catalog homepage router both take SessionFactory's shared
    // instance.
    this.searchRouterProvider = search.SearchRouterFactory.create(app.session.di.SessionFactory.getInstance());
    // The user navigation path feeds both the catalog homepage router and the navigationHomePage
    // resolver.
    this.provideUserNavigationPathProvider = cz.pridador.media.di.catalog.UserNavigationPathFactory.create(serverConfigLocalRepositoryProvider);
    this.catalogHomepageRouterProvider = cz.pridador.catalog.homepage.navigation.HomepageNavigationFactory.create(provideUserNavigationPathProvider, app.session.di.SessionFactory.getInstance());
    // The three audiobook view-model providers are unwrapped, so only the repository beneath them
    // is shared.
    this.provideAudiobookLibraryViewModelProvider = cz.pridador.media.audio.di.AudiobookLibraryViewModelFactory.create(audiobookMergeRepositoryProvider, searchRouterProvider, catalogHomepageRouterProvider);
    this.provideAudiobookDetailViewModelProvider = cz.pridador.media.audio.di.AudiobookDetailViewModelFactory.create(audiobookMergeRepositoryProvider);
    this.provideFullscreenPlayerViewModelProvider = cz.pridador.media.audio.di.FullscreenPlayerViewModelFactory.create(audiobookMergeRepositoryProvider, cz.pridador.base.dynamicform.di.DynamicFormNavigationRouterFactory.create());
    // The biometric manager and auth settings persistence combine into the auth repository, which
    // both auth view models read.
    this.provideBiometricManagerProvider = cz.pridador.base.auth.di.BiometricManagerFactory.create(biometricModuleParam);
    this.authSettingsPersistenceProvider = cz.pridador.base.auth.repository.AuthStorageFactory.create(bindSettingsPersistenceDelegateFactoryProvider);
    this.authLocalRepositoryProvider = cz.pridador.base.auth.repository.AuthRepositoryFactory.create(provideBiometricManagerProvider, authSettingsPersistenceProvider);
    this.provideAuthViewModelProvider = cz.pridador.base.auth.di.AuthViewModelFactory.create(authLocalRepositoryProvider);
    this.provideAuthInfoViewModelProvider = cz.pridador.base.auth.di.AuthInfoViewModelFactory.create(authLocalRepositoryProvider);
    // Built on the form API service. Both availability filter view models near the end use this
    // repository.
    this.catalogAvailabilityApiRepositoryProvider = cz.pridador.catalog.availability.repository.AvailabilityRepositoryProvider.create(formApiServiceKtorProvider);
    // The fused location client, device manager and location settings together form the GPS
    // position repository.
    this.provideFusedLocationProviderClientProvider = location.FusedLocationProviderClientFactory.provideFusedLocationProviderClient(locationModuleParam);
    this.locationSettingsPrefsPersistenceProvider = cz.pridador.base.location.repository.LocationSettingsFactory.create(bindSettingsPersistenceDelegateFactoryProvider);
    this.locationGpsPositionRepositoryProvider = cz.pridador.base.location.repository.LocationRepositoryFactory.create(provideFusedLocationProviderClientProvider, deviceManagerProvider, locationSettingsPrefsPersistenceProvider);
    // Most resolvers from here up to the keyed map are SingleCheck-wrapped, so each keeps its
    // first instance. Several wrap getInstance() factories that take no dependencies.
    this.detailAccessoriesActionResolverProvider = SingleCheck.provider(app.action.ListenerFactory.getInstance());
    // SingleCheck-cached, so the info and warning dialog resolvers read the same repository
    // instance.
    this.dialogApiRepositoryProvider = SingleCheck.provider(cz.pridador.base.dialog.repository.DialogRepositoryFactory.create(formApiServiceKtorProvider));
    this.infoDialogResolverProvider = cz.pridador.base.dialog.navigation.resolver.DialogResolverFactory.create(dialogApiRepositoryProvider);
    this.warningDialogResolverProvider = SingleCheck.provider(cz.pridador.base.dialog.navigation.resolver.WarningDialogResolverFactory.create(dialogApiRepositoryProvider));
    // Combines the user web repository with a login router factory. It backs two map keys.
    this.fastOrderActionResolverProvider = SingleCheck.provider(app.factory.injection.RepositoryFactory.of(userWebMergeRepositoryProvider, loginrouter.LoginRouterFactory.create()));
    this.localTitleActionResolverProvider = SingleCheck.provider(homepage.LocalTitleActionResolverFactory.create());
    this.homepageActionResolverProvider = SingleCheck.provider(homepage.HomepageActionResolverFactory.create(provideUserNavigationPathProvider));
    this.homepageSectionActionResolverProvider = SingleCheck.provider(homepage.HomepageSectionActionResolverFactory.create());
    this.sectionListActionResolverProvider = SingleCheck.provider(homepage.SectionListActionResolverFactory.create());
    this.openMapAppActionResolverProvider = SingleCheck.provider(app.factory.singleton.SingletonFactory.getInstance());
    this.orderDetailActionResolverProvider = SingleCheck.provider(cz.pridador.media.navigation.resolver.OrderDetailActionResolverFactory.create(reader.provider.ReaderProvider.getInstance()));
    this.cardPaymentActionResolverProvider = SingleCheck.provider(cz.pridador.base.paymentcard.navigation.resolver.CardPaymentActionResolverFactory.create());
    // The payment router is unwrapped, and so is the redirect-shopper resolver built on it, so
    // neither is cached in this class.
    this.paymentRouterProvider = cz.pridador.base.payment.navigation.PaymentRouterFactory.create(userWebMergeRepositoryProvider, loginrouter.LoginRouterFactory.create());
    this.redirectShopperActionResolverProvider = cz.pridador.base.paymentcard.navigation.resolver.RedirectShopperActionResolverFactory.create(paymentRouterProvider);
    this.adyenGooglePayActionResolverProvider = SingleCheck.provider(app.factory.injection.InstanceFactory.getInstance());
    this.recurringPaymentActionResolverProvider = SingleCheck.provider(app.factory.injection.ServiceFactory.getInstance());
    this.productDetailActionResolverProvider = SingleCheck.provider(app.navigation.detail.PlaybackStateFactory.getInstance());
    this.productVariantsActionResolverProvider = SingleCheck.provider(app.navigation.detail.PlaybackQueueFactory.getInstance());
    // One product list router provider feeds the pack, category, commodity group and search
    // resolvers. SingleCheck caches each of those separately.
    this.productListRouterProvider = productlist.ProductListRouterFactory.create(analyticsRouterProvider);
    this.packActionResolverProvider = SingleCheck.provider(catalogresolver.PackActionResolverFactory.create(productListRouterProvider));
    this.categoryActionResolverProvider = SingleCheck.provider(catalogresolver.CategoryActionResolverFactory.create(productListRouterProvider));
    this.commodityGroupActionResolverProvider = SingleCheck.provider(catalogresolver.CommodityGroupActionResolverFactory.create(productListRouterProvider));
    this.searchResolverProvider = SingleCheck.provider(catalogresolver.SearchActionResolverFactory.create(productListRouterProvider));
    this.shoppingListActionResolverProvider = SingleCheck.provider(app.factory.store.StoreFactory.getInstance());
    // Web navigation takes event logging, remote config, server config and the package manager.
    // The web view resolver, the terms repository and the top-level resolver all use it; the
    // top-level resolver takes it twice.
    this.webNavigationProvider = app.web.navigation.AppInfoFactory.create(provideEventLogHelperProvider, remoteConfigProvider, serverConfigLocalRepositoryProvider, providePackageManagerProvider);
    // Last resolver the keyed map needs. The map captures all 33 value providers when it is built,
    // so every one must be assigned first. For example, basketAdd and fastOrderCreate both point
    // to fastOrderActionResolverProvider, so once its SingleCheck has run, either key yields the
    // same resolver.
    this.webViewActionResolverProvider = SingleCheck.provider(webview.WebViewActionResolverFactory.create(webNavigationProvider));
    // Action resolvers keyed by the action type they handle.
    this.mapOfStringAndProviderOfActionResolverProvider = MapProviderFactory.<String, cz.pridador.base.action.resolver.di.ActionResolver2>builder(33).put("catalogProductAccessories", detailAccessoriesActionResolverProvider).put("infoDialog", infoDialogResolverProvider).put("warningDialog", warningDialogResolverProvider).put("fastOrderCreate", fastOrderActionResolverProvider).put("catalogLocalTitlePage", localTitleActionResolverProvider).put("navigationHomePage", homepageActionResolverProvider).put("navigationHomePageSection", homepageSectionActionResolverProvider).put("catalogNavigation", sectionListActionResolverProvider).put("mapNavigation", openMapAppActionResolverProvider).put("basketAdd", fastOrderActionResolverProvider).put("navigationEbooks", cz.pridador.media.navigation.resolver.CoordinatorFactory.create()).put("navigationMagazines", cz.pridador.media.navigation.resolver.RouterFactory.create()).put("navigationAudiobooks", cz.pridador.music.navigation.NavigationHelperFactory.create()).put("navigationMusic", cz.pridador.media.navigation.resolver.StateResolverFactory.create()).put("orderDetail", orderDetailActionResolverProvider).put("userPaymentCards", cz.pridador.base.paymentcard.navigation.resolver.PaymentCardsActionResolverFactory.create()).put("adyenNewCard", cardPaymentActionResolverProvider).put("adyenSaveCard", cardPaymentActionResolverProvider).put("adyenIdentifyShopper", cz.pridador.base.paymentcard.navigation.resolver.IdentifyShopperActionResolverFactory.create()).put("adyenChallengeShopper", cz.pridador.base.paymentcard.navigation.resolver.ChallengeShopperActionResolverFactory.create()).put("adyenRedirectShopper", redirectShopperActionResolverProvider).put("adyenGooglePay", adyenGooglePayActionResolverProvider).put("adyenComplementedPayment", app.factory.injection.ModuleFactory.getInstance()).put("adyenRecurringPayment", recurringPaymentActionResolverProvider).put("catalogProductDetail", productDetailActionResolverProvider).put("branchList", app.navigation.detail.PlaybackControllerFactory.getInstance()).put("catalogProductVariants", productVariantsActionResolverProvider).put("catalogPack", packActionResolverProvider).put("catalogCategory", categoryActionResolverProvider).put("catalogCommodityGroup", commodityGroupActionResolverProvider).put("catalogSearch", searchResolverProvider).put("addSharedCommodityList", shoppingListActionResolverProvider).put("webView", webViewActionResolverProvider).build();
    // Feedback chain: prefs, then navigation, then the feedback URI resolver, each built on the
    // one before.
    this.feedbackPrefsProvider = cz.pridador.base.feedback.util.FeedbackUtilFactory.create(provideSettingsFactoryProvider);
    this.feedbackNavigationProvider = cz.pridador.base.feedback.navigation.FeedbackNavigatorFactory.create(feedbackPrefsProvider, remoteConfigProvider, provideAppFileSystemProvider);
    this.provideFeedbackUriResolverProvider = cz.pridador.base.feedback.di.FeedbackUriResolverFactory.create(feedbackNavigationProvider);
    this.productDetailRouterProvider = productrouter.ProductDetailRouterFactory.create(analyticsRouterProvider);
    this.mediaRouterProvider = approuter.MediaNavigationRouterFactory.create(appManagerProvider);
    // Needs the product detail and media routers assigned just above it.
    this.provideMediaUriResolverProvider = cz.pridador.base.gateway.di.MediaUriResolverFactory.create(productDetailRouterProvider, mediaRouterProvider, userWebMergeRepositoryProvider);
    this.eshopRouterProvider = approuter.EshopNavigationRouterFactory.create(appManagerProvider);
    this.provideHomeUriResolverProvider = cz.pridador.base.gateway.di.HomeUriResolverFactory.create(eshopRouterProvider, mediaRouterProvider);
    this.provideAccountUriResolverProvider = cz.pridador.base.identity.di.AccountUriResolverFactory.create(identitynavigation.IdentityNavigationFactory.create());
    this.provideLoginUriResolverProvider = cz.pridador.base.identity.login.di.LoginUriResolverFactory.create(loginrouter.LoginRouterFactory.create());
    this.providePaymentUriResolverProvider = cz.pridador.base.payment.di.PaymentUriResolverFactory.create(provideContextProvider);
    this.provideProductDetailUriResolverProvider = cz.pridador.catalog.product.detail.di.ProductDetailUriResolverFactory.create(productDetailRouterProvider);
    this.provideCatalogUriResolverProvider = cz.pridador.catalog.product.list.di.ProductListUriResolverFactory.create(productListRouterProvider);
    // Nine URI resolvers and no collection contributions; the register resolver is created inline.
    // The set is assembled from these providers on each get().
    this.setOfUriResolverProvider = SetFactory.<app.navigation3.UriNavigator>builder(9, 0).addProvider(provideFeedbackUriResolverProvider).addProvider(provideMediaUriResolverProvider).addProvider(provideHomeUriResolverProvider).addProvider(cz.pridador.base.identity.di.RegisterUriResolverFactory.create()).addProvider(provideAccountUriResolverProvider).addProvider(provideLoginUriResolverProvider).addProvider(providePaymentUriResolverProvider).addProvider(provideProductDetailUriResolverProvider).addProvider(provideCatalogUriResolverProvider).build();
    // The launch-media intent resolver uses the catalog homepage router. The audiobook one reads
    // feature flags and the shared audiobook repository.
    this.launchMediaIntentActionResolverProvider = cz.pridador.media.navigation.resolver.HomepageIntentResolverFactory.create(appManagerProvider, catalogHomepageRouterProvider);
    // Flag persistence must come before the flag repository. That repository serves both the
    // audiobook intent resolver and the debug feature-flag view model.
    this.featureFlagPrefsPersistenceProvider = cz.pridador.base.debug.repository.FeatureFlagPersistenceImpl_Factory.create(provideSettingsFactoryProvider);
    this.featureFlagListLocalRepositoryProvider = cz.pridador.base.debug.repository.FeatureFlagRepositoryImpl_Factory.create(featureFlagPrefsPersistenceProvider);
    this.audiobookIntentWithActionResolverProvider = cz.pridador.media.navigation.resolver.NavigationResolverFactory.create(featureFlagListLocalRepositoryProvider, audiobookMergeRepositoryProvider);
    this.audioLibraryIntentWithActionResolverProvider = cz.pridador.music.navigation.NavigationFactory.create(appManagerProvider);
    this.paymentCardsIntentWithActionResolverProvider = cz.pridador.base.paymentcard.navigation.resolver.PaymentCardsIntentResolverFactory.create(appManagerProvider);
    this.readerLibraryIntentWithActionResolverProvider = cz.pridador.reader.navigation.ReaderLibraryIntentResolverFactory.create(appManagerProvider);
    this.userWebAccountMenuIntentWithActionResolverProvider = cz.pridador.base.user.web.account.menu.navigation.AccountMenuNavigationFactory.create(appManagerProvider);
    // Six intent resolvers as individual providers. The raw cast fits the set to the field's
    // declared type.
    this.setOfIntentWithActionResolverProvider = (Provider) SetFactory.builder(6, 0).addProvider(launchMediaIntentActionResolverProvider).addProvider(audiobookIntentWithActionResolverProvider).addProvider(audioLibraryIntentWithActionResolverProvider).addProvider(paymentCardsIntentWithActionResolverProvider).addProvider(readerLibraryIntentWithActionResolverProvider).addProvider(userWebAccountMenuIntentWithActionResolverProvider).build();
    // Takes the keyed resolver map, the URI resolver set and the intent resolver set, so it must
    // come after all three. webNavigationProvider fills two parameters. DoubleCheck makes this one
    // shared instance.
    this.actionResolverWithExceptionProvider = DoubleCheck.provider(cz.pridador.base.action.resolver.di.ActionResolverFactory.create(providePackageManagerProvider, mapOfStringAndProviderOfActionResolverProvider, setOfUriResolverProvider, setOfIntentWithActionResolverProvider, eshopRouterProvider, mediaRouterProvider, reader.provider.ReaderProvider.getInstance(), webNavigationProvider, webNavigationProvider));
    // The category filter view model also gets the shared action resolver; the voucher filter on
    // the next line does not.
    this.provideCategoryAvailabilityFilterViewModelProvider = cz.pridador.catalog.availability.di.CategoryAvailabilityFilterViewModelProvider.create(catalogAvailabilityApiRepositoryProvider, locationGpsPositionRepositoryProvider, actionResolverWithExceptionProvider);
    this.provideCategoryVoucherAvailabilityFilterViewModelProvider = cz.pridador.catalog.availability.di.CategoryVoucherAvailabilityFilterViewModelProvider.create(catalogAvailabilityApiRepositoryProvider, locationGpsPositionRepositoryProvider);
    this.termsMenuApiRepositoryProvider = SingleCheck.provider(cz.pridador.base.contact.repository.contact.ContactLocalFactory.create(webNavigationProvider));
    this.providesTermsViewModelProvider = cz.pridador.base.contact.di.TermsViewModelFactory.create(termsMenuApiRepositoryProvider, actionResolverWithExceptionProvider);
    // Receives two empty sets, so the debug features repository starts with no contributed
    // entries.
    this.debugMenuLocalRepositoryProvider = cz.pridador.base.debug.repository.DebugFeaturesProvider.create(SetFactory.empty(), SetFactory.empty());
    this.provideDebugViewModelProvider = cz.pridador.base.debug.di.DebugViewModelFactory.create(debugMenuLocalRepositoryProvider, actionResolverWithExceptionProvider);
    this.provideDeviceInfoViewModelProvider = cz.pridador.base.debug.di.DeviceInfoViewModelFactory.create(configurationManagerProvider, deviceManagerProvider);
    // DoubleCheck-cached, so the debug server list repository and the server list view model share
    // it.
    this.serverSettingsLocalRepositoryProvider = DoubleCheck.provider(cz.pridador.base.serverconfig.repository.ServerConfigRepositoryFactory.create(provideSettingsFactoryProvider));
    this.serverListLocalRepositoryProvider = cz.pridador.base.debug.repository.DebugServerConfigProvider.create(serverSettingsLocalRepositoryProvider);
    this.provideResourceResolverProvider = app.resource.inject.ResourceResolverFactory.provideResourceResolver(resourceResolverProviderParam);
    // Gets userWebMergeRepositoryProvider in two parameter slots and needs the resource resolver
    // from the line above.
    this.provideServerListViewModelProvider = cz.pridador.base.debug.di.ServerListViewModelFactory.create(userWebMergeRepositoryProvider, debugLocalRepositoryProvider, serverSettingsLocalRepositoryProvider, serverListLocalRepositoryProvider, serverConfigLocalRepositoryProvider, userWebMergeRepositoryProvider, reader.provider.ReaderProvider.getInstance(), cz.pridador.base.dynamicform.di.DynamicFormNavigationRouterFactory.create(), provideResourceResolverProvider, debugnavigation.DummyNavigationFactory.create());
    this.provideFcmViewModelProvider = cz.pridador.base.debug.di.FcmViewModelFactory.create(userWebMergeRepositoryProvider, fcmManagerProvider, appManagerProvider);
    this.provideRemoteConfigViewModelProvider = cz.pridador.base.debug.di.RemoteConfigViewModelFactory.create(remoteConfigProvider);
    // Reuses the feature flag repository assigned earlier, so this line must stay after that
    // assignment.
    this.provideFeatureFlagListViewModelProvider = cz.pridador.base.debug.di.FeatureFlagListViewModelFactory.create(featureFlagListLocalRepositoryProvider);
  }
}
