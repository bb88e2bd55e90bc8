/*
 * Builds the media app's dependency graph by storing one wu.a_2 per dependency type in fields;
 * initialize4 fills many of those fields by calling static create methods on factory classes. Each
 * create call receives provider fields, a few module parameters, inline no-argument create calls
 * and getInstance singletons. Every provider field a statement reads is either set by an earlier
 * statement in initialize4 or never set by it, so the statement order is a dependency order: for
 * example, the payment-card merge repository comes before the card view models that take it. Some
 * results are wrapped in hu.e_2.b or hu.k_2.a before being stored, and the rest are stored as
 * returned. The method ends by assembling the setup interactor from thirty inputs and then the
 * account menu repository.
 */
package cz.pridador.media.di;

import android.content.Context;
import cz.pridador.base.net.di.TwoFactorViewModelFactory;
import cz.pridador.base.net.di.OkHttpProvider;
import cz.pridador.base.net.di.NetworkModule2;
import cz.pridador.base.net.di.InitTwoFactorViewModelFactory;
import cz.pridador.media.model.wizard.MediaWizardConstsConfig_Factory;

/**
 * Implements MediaAppComponent. Any field that initialize4 assigns holds null until that method
 * has run, because Java gives object fields no other default.
 */
public final class DaggerMediaAppComponent implements MediaAppComponent {
  /**
   * Set in initialize4 from AboutSettingsRepositoryFactory wrapped in hu.k_2.a, and read right
   * after by the about-settings view-model factory.
   */
  private wu.a_2<cz.pridador.base.settings.repository.about.AboutSettingsLocalRepository> aboutSettingsLocalRepositoryProvider;

  /**
   * Set by the last statement of initialize4 from
   * cz.pridador.media.settings.repository.SettingsRepositoryFactory, which takes twelve inputs,
   * among them the contact menu repository built one statement earlier.
   */
  private wu.a_2<cz.pridador.media.settings.repository.AccountMenuLocalRepository> accountMenuLocalRepositoryProvider;

  /**
   * initialize4 reads this field but never assigns it, so it must already hold its provider when
   * initialize4 runs. It is passed to more factories than any other field shown, including most
   * view models and the URI notification resolver.
   */
  private wu.a_2<cz.pridador.base.action.resolver.di.ActionResolverWithException> actionResolverWithExceptionProvider;

  /**
   * Set from PaymentRepositoryFactory over formApiServiceKtorProvider and wrapped with hu.k_2.a.
   * The security-code and recurring view models both read it.
   */
  private wu.a_2<cz.pridador.base.payment.repository.AdyenComplementApiRepository> adyenComplementApiRepositoryProvider;

  /**
   * Typed as SettingsProvider despite its name. It is only read here, by the download settings
   * store and as the twenty-sixth argument of the setup interactor.
   */
  private wu.a_2<cz.pridador.media.common.util.SettingsProvider> alzaMediaPrefsProvider;

  private wu.a_2<analytics.AnalyticsRouter> analyticsRouterProvider;

  /**
   * Only read in initialize4, by the account-detail router, reminder actions, locale repository,
   * update manager and setup interactor.
   */
  private wu.a_2<cz.pridador.base.app.navigation.manager.AppManager> appManagerProvider;

  /**
   * Typed as UpdateChecker and filled from UpdateManagerFactory. The update view model and the
   * setup interactor both take it, so it must be assigned before them.
   */
  private wu.a_2<cz.pridador.base.setup.update.UpdateChecker> appUpdateHelperProvider;

  /**
   * Typed AuthRepository. initialize4 reads it for the security settings repository and the
   * account menu repository.
   */
  private wu.a_2<cz.pridador.base.auth.repository.AuthRepository> authLocalRepositoryProvider;

  private wu.a_2<cz.pridador.base.payment.navigation.BasePaymentResultNavigator> basePaymentResultNavigatorProvider;

  /**
   * Filled from AppSettingsRepositoryFactory using the appSettingsModule parameter, wrapped in
   * hu.e_2.b, before the update manager reads it.
   */
  private wu.a_2<appsettings.AppSettingsRepository> bindAppSettingsRepositoryProvider;

  /**
   * Only read in initialize4. The product prefs, setup settings, wizard settings and migration
   * settings persistence factories all build on this one delegate factory.
   */
  private wu.a_2<cz.pridador.base.repository.utils.settings.SettingsProvider.SettingsProviderFactory> bindSettingsPersistenceDelegateFactoryProvider;

  /**
   * Built with no inputs and wrapped in hu.e_2.b. The product list view model reads it on the next
   * statement.
   */
  private wu.a_2<availability.CatalogAvailabilityNavigation> catalogAvailabilityNavigationProvider;

  private wu.a_2<cz.pridador.catalog.homepage.navigation.CatalogHomepageRouter> catalogHomepageRouterProvider;

  private wu.a_2<catalogresolver.CatalogNotificationResolver> catalogNotificationResolverProvider;

  private wu.a_2<cz.pridador.base.contact.repository.contact.ContactMenuApiRepository> contactMenuApiRepositoryProvider;

  /**
   * Only read here, by both card-picker and both order-payment view models.
   */
  private wu.a_2<cz.pridador.base.paymentcard.repository.CostEstimationApiRepository> costEstimationApiRepositoryProvider;

  private wu.a_2<cz.pridador.base.settings.repository.country.CountrySettingsMenuLocalRepository> countrySettingsMenuLocalRepositoryProvider;

  /**
   * Combines the user web repository twice with the country repository, server-setup migration and
   * device manager; it is the twenty-fifth argument of the setup interactor.
   */
  private wu.a_2<cz.pridador.base.setup.util.CountrySetupLocaleManager> countrySetupLocaleManagerProvider;

  private wu.a_2<cz.pridador.catalog.detail.productlist.repository.DetailProductListApiRepository> detailProductListApiRepositoryProvider;

  private wu.a_2<cz.pridador.catalog.detail.review.repository.DetailReviewApiRepository> detailReviewApiRepositoryProvider;

  /**
   * Built from detailReviewApiRepositoryProvider. Both the product detail repository and the
   * detail product view model take it, and the view model also receives the review repository
   * directly.
   */
  private wu.a_2<app.review.navigation.DetailReviewRouter> detailReviewRouterProvider;

  /**
   * Only read in initialize4, by the fast-order, after-order and payment-proxy paths.
   */
  private wu.a_2<cz.pridador.base.payment.repository.DeviceFingerprintFromSecureId> deviceFingerprintFromSecureIdProvider;

  /**
   * Only read here, by many factories, from the payments client to the country, locale and wizard
   * code and the setup interactor.
   */
  private wu.a_2<device.DeviceManager> deviceManagerProvider;

  private wu.a_2<discussion.DiscussionRouter> discussionRouterProvider;

  /**
   * Typed router.DownloadRouter but filled by app.network.di.AlbumRepositoryFactory from
   * mediaDownloadRouterProvider. It is the first argument of the setup interactor.
   */
  private wu.a_2<router.DownloadRouter> downloadRouterProvider;

  private wu.a_2<cz.pridador.base.downloader.downloader.DownloaderManager> downloaderManagerProvider;

  private wu.a_2<eshop.EshopRouter> eshopRouterProvider;

  private wu.a_2<cz.pridador.base.payment.repository.FastOrderApiRepository> fastOrderApiRepositoryProvider;

  private wu.a_2<cz.pridador.base.fcm.util.fcm.FcmManager> fcmManagerProvider;

  /**
   * Typed FeatureFlagRepositoryImpl. It is read only as the forty-third argument of the detail
   * product view model.
   */
  private wu.a_2<cz.pridador.base.debug.repository.FeatureFlagRepositoryImpl> featureFlagListLocalRepositoryProvider;

  private wu.a_2<cz.pridador.base.feedback.navigation.FeedbackNavigation> feedbackNavigationProvider;

  /**
   * Only read in initialize4, where many repositories and services use it alongside, or instead
   * of, provideSvcKtorProvider.
   */
  private wu.a_2<cz.pridador.base.form.api.FormApiServiceKtor> formApiServiceKtorProvider;

  private wu.a_2<app.homepage.navigation.HomepageNotificationResolver> homepageNotificationResolverProvider;

  /**
   * Built from formApiServiceKtorProvider. Both two-factor view models read it, so it must precede
   * them.
   */
  private wu.a_2<cz.pridador.base.net.api.twofactor.TwoFactorApiRepository> initTwoFactorApiRepositoryProvider;

  private wu.a_2<cz.pridador.base.payment.viewmodel.googlepay.usecase.IsReadyToPayGooglePayUseCase> isReadyToPayGooglePayUseCaseProvider;

  /**
   * Typed locale.SettingsRouter. Its factory takes the reader singleton and a dummy web router,
   * and the locale settings view model reads it next.
   */
  private wu.a_2<locale.SettingsRouter> localeChangedFromSettingsRouterProvider;

  private wu.a_2<cz.pridador.base.settings.repository.locale.LocaleLocalRepository> localeLocalRepositoryProvider;

  private wu.a_2<cz.pridador.base.settings.repository.locale.LocaleSettingsLocalRepository> localeSettingsLocalRepositoryProvider;

  private wu.a_2<cz.pridador.base.location.repository.LocationGpsPositionRepository> locationGpsPositionRepositoryProvider;

  private wu.a_2<cz.pridador.catalog.detail.common.repository.peltavio.PeltaVioApiRepository> peltaVioApiRepositoryProvider;

  private wu.a_2<rating.MediaAppRatingHelper> mediaAppRatingHelperProvider;

  private wu.a_2<router.MediaAppRatingRouter> mediaAppRatingRouterProvider;

  private wu.a_2<contactmenu.MediaContactMenuNavigationRouter> mediaContactMenuNavigationRouterProvider;

  /**
   * Built from the user web repository passed twice, the country service and the event log helper.
   * The country settings, setup locale manager and setup interactor all read it.
   */
  private wu.a_2<cz.pridador.media.settings.repository.MediaCountryApiRepository> mediaCountryApiRepositoryProvider;

  private wu.a_2<router.MediaDownloadRouter> mediaDownloadRouterProvider;

  /**
   * Typed MediaSettingsRepository. It is built from the context and prefs fields, wrapped in
   * hu.e_2.b, and read by the download settings view model.
   */
  private wu.a_2<cz.pridador.media.settings.repository.MediaSettingsRepository> mediaDownloadSettingsLocalRepositoryProvider;

  /**
   * Typed app.di3.SetupInteractor and filled by homeproxy.SetupInteractorFactory. The home proxy
   * view model takes only this field.
   */
  private wu.a_2<app.di3.SetupInteractor> mediaHomeProxyConfigProvider;

  /**
   * Only read in initialize4, by the payments client and the download settings store.
   */
  private wu.a_2<Context> provideContextProvider;

  /**
   * Five parameters are passed directly to factories in the body: accountModule to the
   * account-detail router, settingsModule2 to the notifications and download settings view models,
   * appSettingsModule to the app settings repository, migrateServerSetupModule to the server-setup
   * migration and databaseMigrationModule to the database migration provider. The other inputs of
   * each create call come from fields, inline create calls or getInstance.
   */
  private void initialize4(final cz.pridador.base.identity.di.AccountWsModule accountWsModule,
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
      final migration.DatabaseMigrationModule databaseMigrationModule,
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
      final notifications.NotificationDiModule notificationDiModule,
      final cz.pridador.base.setup.di.MigrateServerSetupModule migrateServerSetupModule,
      final webservice.WebServiceFactory webServiceFactory, final webservice.WebServiceModule webServiceModule,
      final cz.pridador.base.net.di.NetworkModule.DialogProvider dialogProvider,
      final OkHttpProvider okHttpProvider,
      final cz.pridador.base.app.di.PackageManagerModule packageManagerModule,
      final cz.pridador.base.paymentcard.di.PaymentCardModule.Card3DS2AuthenticatorModule card3DS2AuthenticatorModule,
      final app.reader.LibraryBottomBarItems libraryBottomBarItems, final app.reader.ReaderWsModule readerWsModule,
      final prefs.SettingsModule settingsModule,
      final app.resource.inject.ResourceResolverProvider resourceResolverProvider,
      final NetworkModule2 networkModule2,
      final cz.pridador.media.di.settings.SettingsModule settingsModule2,
      final app.di.settings.SettingsFactoryProvider settingsFactoryProvider,
      final cz.pridador.base.app.di.SystemServiceModule systemServiceModule,
      final cz.pridador.base.user.web.account.menu.di.AccountMenuBottomBarModule accountMenuBottomBarModule) {
    // Built first because the remove, rename, list and picker card view models, and both
    // order-payment view models, take this field. It is stored after wrapping in hu.e_2.b, so
    // those factories get the wrapped value.
    this.paymentCardsMergeRepositoryProvider = hu.e_2.b(cz.pridador.base.paymentcard.repository.PaymentCardsMergeRepositoryFactory.create(providePaymentCardsServiceProvider, provideEventLogHelperProvider, provideSerializationProvider));
    this.providesRemovePaymentCardViewModelProvider = cz.pridador.base.paymentcard.di.RemovePaymentCardViewModelFactory.create(this.paymentCardsMergeRepositoryProvider);
    this.providesRenamePaymentCardViewModelProvider = cz.pridador.base.paymentcard.di.RenamePaymentCardViewModelFactory.create(paymentCardsMergeRepositoryProvider);
    this.providesPaymentCardsViewModelProvider = cz.pridador.base.paymentcard.di.PaymentCardsViewModelFactory.create(paymentCardsMergeRepositoryProvider, actionResolverWithExceptionProvider);
    this.providesPaymentCardPickerViewModelProvider = cz.pridador.base.paymentcard.di.PaymentCardPickerViewModelFactory.create(paymentCardsMergeRepositoryProvider, costEstimationApiRepositoryProvider);
    // The fast-order service comes from the shared provideSvcKtorProvider, and
    // PaymentGatewayRepositoryFactory turns it into the fast-order repository on the next
    // statement.
    this.provideFastOrderKtorServiceProvider = cz.pridador.base.payment.di.FastOrderServiceFactory.create(provideSvcKtorProvider);
    this.fastOrderApiRepositoryProvider = cz.pridador.base.payment.repository.PaymentGatewayRepositoryFactory.create(provideFastOrderKtorServiceProvider, deviceFingerprintFromSecureIdProvider, provideSerializationProvider);
    // Depends on productDetailRouterProvider, which initialize4 only reads. The payment
    // coordinator on the next statement takes the result.
    this.basePaymentResultNavigatorProvider = cz.pridador.base.payment.navigation.PaymentNavigationFactory.create(productDetailRouterProvider);
    // The dynamic-form router is created inline here, as it is again for the detail product and
    // shopping list view models, instead of being kept in a field.
    this.orderPaymentResponseNavigatorProvider = cz.pridador.base.payment.navigation.PaymentCoordinatorFactory.create(cz.pridador.base.dynamicform.di.DynamicFormNavigationRouterFactory.create(), basePaymentResultNavigatorProvider, actionResolverWithExceptionProvider);
    this.provideEshopAccountDetailRouterProvider = cz.pridador.media.di.account.AccountDetailRouterFactory.create(accountModule, eshopRouterProvider, appManagerProvider);
    // The payments client feeds both the pay-readiness use case on the next statement and the
    // payment proxy view model further down.
    this.providePaymentsClientProvider = cz.pridador.base.payment.di.PaymentsClientFactory.create(deviceManagerProvider, provideContextProvider);
    this.isReadyToPayGooglePayUseCaseProvider = cz.pridador.base.payment.viewmodel.googlepay.usecase.GooglePayUseCaseFactory.create(providePaymentsClientProvider);
    // create takes these eleven inputs by position, so their order must match its signature. The
    // coordinator, account-detail router and pay-readiness use case must be assigned above this
    // statement; otherwise their null field values would be passed.
    this.providesFastOrderViewModelProvider = cz.pridador.base.payment.di.FastOrderViewModelFactory.create(provideEventLogHelperProvider, fastOrderApiRepositoryProvider, paymentCardsMergeRepositoryProvider, costEstimationApiRepositoryProvider, orderPaymentResponseNavigatorProvider, actionResolverWithExceptionProvider, routes.DummyIntentRouterFactory.create(), provideEshopAccountDetailRouterProvider, isReadyToPayGooglePayUseCaseProvider, app.dialog2.ServiceProvider.getInstance(), core.ProviderFactory.getInstance());
    this.providesGooglePayProxyViewModelProvider = cz.pridador.base.payment.di.GooglePayProxyViewModelFactory.create(providePaymentsClientProvider, formApiServiceKtorProvider, actionResolverWithExceptionProvider, deviceFingerprintFromSecureIdProvider);
    // The after-order path repeats the fast-order pattern: the service comes from
    // provideSvcKtorProvider, and the repository adds the device fingerprint.
    this.provideAfterOrderPaymentServiceProvider = cz.pridador.base.payment.di.AfterOrderPaymentServiceFactory.create(provideSvcKtorProvider);
    this.provideAfterOrderPaymentRepositoryProvider = cz.pridador.base.payment.di.AfterOrderPaymentRepositoryFactory.create(provideAfterOrderPaymentServiceProvider, deviceFingerprintFromSecureIdProvider);
    // Matches the fast-order view model argument for argument except two: the after-order
    // repository replaces the fast-order one, and userWebMergeRepositoryProvider takes the place
    // of the dummy intent router.
    this.providesAfterOrderPaymentViewModelProvider = cz.pridador.base.payment.di.AfterOrderPaymentViewModelFactory.create(provideEventLogHelperProvider, provideAfterOrderPaymentRepositoryProvider, paymentCardsMergeRepositoryProvider, costEstimationApiRepositoryProvider, orderPaymentResponseNavigatorProvider, actionResolverWithExceptionProvider, provideEshopAccountDetailRouterProvider, userWebMergeRepositoryProvider, isReadyToPayGooglePayUseCaseProvider, app.dialog2.ServiceProvider.getInstance(), core.ProviderFactory.getInstance());
    this.adyenComplementApiRepositoryProvider = hu.k_2.a(cz.pridador.base.payment.repository.PaymentRepositoryFactory.create(formApiServiceKtorProvider));
    this.providesSecurityCodeComplementViewModelProvider = cz.pridador.base.payment.di.SecurityCodeComplementViewModelFactory.create(actionResolverWithExceptionProvider, adyenComplementApiRepositoryProvider);
    this.providesRecurringViewModelProvider = cz.pridador.base.payment.di.RecurringViewModelFactory.create(actionResolverWithExceptionProvider, adyenComplementApiRepositoryProvider);
    // The catalog product detail service is built here, and the product detail repository uses it
    // three statements later.
    this.provideProductDetailKtorServiceProvider = cz.pridador.catalog.product.detail.di.ProductDetailServiceFactory.create(provideSvcKtorProvider);
    this.detailReviewRouterProvider = review.DetailReviewRouterFactory.create(detailReviewApiRepositoryProvider);
    // The product detail config is derived only from remoteConfigProvider. Both the detail
    // repository and the detail product view model take it.
    this.mediaProductDetailConfigProvider = cz.pridador.media.di.catalog.CatalogConfigFactory.create(remoteConfigProvider);
    // Combines the detail service, form API, discussion router, review router and config, so all
    // five must be set before this statement.
    this.productDetailApiRepositoryProvider = cz.pridador.catalog.product.detail.repository.ProductDetailRepositoryFactory.create(provideProductDetailKtorServiceProvider, formApiServiceKtorProvider, discussionRouterProvider, detailReviewRouterProvider, mediaProductDetailConfigProvider);
    this.providesPickShowroomViewModeProvider = cz.pridador.catalog.product.detail.di.PickShowroomViewModelFactory.create(productDetailApiRepositoryProvider, actionResolverWithExceptionProvider);
    // The variants repository needs only the form API service, and only the variants view model
    // reads it.
    this.productVariantsApiRepositoryProvider = cz.pridador.catalog.product.detail.repository.ProductDetailDataSourceFactory.create(formApiServiceKtorProvider);
    this.providesProductVariantsViewModelProvider = cz.pridador.catalog.product.detail.di.ProductVariantsViewModelFactory.create(productVariantsApiRepositoryProvider);
    this.productDetailReminderActionsProvider = cz.pridador.catalog.product.detail.util.ProductDetailHelperFactory.create(appManagerProvider);
    // Takes reminderCreatorProvider and provideSettingsFactoryProvider, which the detail product
    // view model also receives directly as its thirty-ninth and fortieth arguments.
    this.productDetailReminderCreatorProvider = cz.pridador.catalog.product.detail.util.ProductDetailReminderFactory.create(reminderCreatorProvider, provideSettingsFactoryProvider);
    // Product prefs persistence sits on the shared delegate factory, and the product settings
    // repository wraps it on the next statement.
    this.productPrefsPersistenceProvider = cz.pridador.catalog.product.detail.repository.SettingsDataSourceFactory.create(bindSettingsPersistenceDelegateFactoryProvider);
    this.productSettingsLocalRepositoryProvider = cz.pridador.catalog.product.detail.repository.ProductDetailSettingsRepositoryFactory.create(productPrefsPersistenceProvider);
    // Takes forty-four inputs by position. Every field among them must be set by this point,
    // including the reminder, config and product settings providers from the statements just
    // above. Inline create and getInstance calls fill the rest.
    this.providesDetailProductViewModelProvider = cz.pridador.catalog.product.detail.di.DetailProductViewModelFactory.create(productDetailApiRepositoryProvider, provideCartContentRepositoryProvider, provideBuyCommonRepositoryProvider, analyticsRouterProvider, app.dialog2.ServiceProvider.getInstance(), webNavigationProvider, catalognav.CatalogFactory.create(), shared.ProviderFactory.getInstance(), paymentRouterProvider, productListRouterProvider, detailReviewRouterProvider, discussionRouterProvider, helpers.HelperFactory.create(), shoppingListRouterProvider, app.factory.helper.ModelFactory.getInstance(), catalogHomepageRouterProvider, cz.pridador.base.android.gallery.ui.navigation.GalleryNavigationFactory.create(), deviceManagerProvider, webApiRepositoryProvider, mediaProductDetailConfigProvider, provideItemAddedToCartHelper$alzaMediaApp_mediaReleaseProvider, userWebMergeRepositoryProvider, chat.ChatFactory.getInstance(), routes.DummyRouterFactory.create(), setup.SetupRouterFactory.create(), productDetailReminderActionsProvider, productDetailReminderCreatorProvider, actionResolverWithExceptionProvider, actions.ActionFactory.create(), mediaRouterProvider, provideEventLogHelperProvider, peltaVioApiRepositoryProvider, detailProductListApiRepositoryProvider, shoppingListApiRepositoryProvider, factories.HelperFactory.getInstance(), cz.pridador.base.dynamicform.di.DynamicFormNavigationRouterFactory.create(), feedbackNavigationProvider, detailReviewApiRepositoryProvider, reminderCreatorProvider, provideSettingsFactoryProvider, remoteConfigProvider, serverConfigLocalRepositoryProvider, featureFlagListLocalRepositoryProvider, productSettingsLocalRepositoryProvider);
    // A second product detail service, from the product-list module's ProductDetailApiFactory. The
    // 2 suffix keeps it apart from the catalog detail service field.
    this.provideProductDetailKtorServiceProvider2 = cz.pridador.catalog.product.list.di.ProductDetailApiFactory.create(provideSvcKtorProvider);
    // Wrapped in hu.e_2.b. Both the product list and the parameter list view models read this one
    // stored value.
    this.productListRepositoryManagerProvider = hu.e_2.b(productlist.ProductListRepositoryFactory.create(provideProductDetailKtorServiceProvider2, formApiServiceKtorProvider));
    this.catalogAvailabilityNavigationProvider = hu.e_2.b(availability.CatalogAvailabilityNavigationFactory.create());
    // Takes twenty inputs, including two different CatalogFactory classes:
    // cz.pridador.media.di.catalog.CatalogFactory in fourteenth place and
    // catalognav.CatalogFactory in eighteenth. Do not swap them.
    this.provideProductListViewModelProvider = cz.pridador.catalog.product.list.di.ProductListScreenViewModelFactory.create(productListRepositoryManagerProvider, provideCartContentRepositoryProvider, chat.ChatFactory.getInstance(), factories.HelperFactory.getInstance(), actionResolverWithExceptionProvider, analyticsRouterProvider, productDetailRouterProvider, webNavigationProvider, catalogAvailabilityNavigationProvider, userWebMergeRepositoryProvider, setup.SetupRouterFactory.create(), routes.DummyRouterFactory.create(), shoppingListRouterProvider, cz.pridador.media.di.catalog.CatalogFactory.create(), paymentRouterProvider, provideItemAddedToCartHelper$alzaMediaApp_mediaReleaseProvider, catalogHomepageRouterProvider, catalognav.CatalogFactory.create(), provideSettingsFactoryProvider, remoteConfigProvider);
    // The parameter list view model adds the GPS position repository and resource resolver to the
    // shared list repository.
    this.provideParamListViewModelProvider = cz.pridador.catalog.product.list.di.ProductListParamViewModelFactory.create(productListRepositoryManagerProvider, locationGpsPositionRepositoryProvider, actionResolverWithExceptionProvider, provideResourceResolverProvider);
    // Here the class named ...ServiceProvider builds the search service, and the class named
    // ...ServiceFactory builds the repository from it on the next statement.
    this.provideSearchElectronicContentServiceProvider = cz.pridador.media.searchelectroniccontent.di.SearchElectronicContentServiceProvider.create(provideSvcKtorProvider);
    this.searchApiRepositoryProvider = cz.pridador.media.searchelectroniccontent.api.SearchElectronicContentServiceFactory.create(provideSearchElectronicContentServiceProvider);
    this.provideSearchElectronicContentViewModelProvider = cz.pridador.media.searchelectroniccontent.di.SearchElectronicContentViewModelProvider.create(searchApiRepositoryProvider, analyticsRouterProvider, productDetailRouterProvider);
    // The about repository is built from web navigation and the server config repository, wrapped
    // in hu.k_2.a.
    this.aboutSettingsLocalRepositoryProvider = hu.k_2.a(cz.pridador.base.settings.repository.about.AboutSettingsRepositoryFactory.create(webNavigationProvider, serverConfigLocalRepositoryProvider));
    this.providesAboutSettingsViewModelProvider = cz.pridador.base.settings.di.AboutSettingsViewModelFactory.create(aboutSettingsLocalRepositoryProvider, this.actionResolverWithExceptionProvider);
    this.provideCountryKtorServiceProvider = cz.pridador.base.settings.di.CountrySettingsApiFactory.create(provideSvcKtorProvider);
    // userWebMergeRepositoryProvider fills both the first and the fourth parameter. The same field
    // fills two parameters in the country and locale view models, the setup locale manager and the
    // setup interactor as well.
    this.mediaCountryApiRepositoryProvider = cz.pridador.media.settings.repository.CountrySettingsRepositoryFactory.create(userWebMergeRepositoryProvider, provideCountryKtorServiceProvider, provideEventLogHelperProvider, userWebMergeRepositoryProvider);
    // The country menu repository wraps the media country repository built on the previous
    // statement, plus the device manager.
    this.countrySettingsMenuLocalRepositoryProvider = cz.pridador.base.settings.repository.country.CountrySettingsRepositoryFactory.create(mediaCountryApiRepositoryProvider, deviceManagerProvider);
    // Besides the two repositories, the view model gets the user web repository twice, the reader
    // singleton and a dummy web router.
    this.provideCountrySettingsViewModelProvider = cz.pridador.base.settings.di.CountrySettingsViewModelFactory.create(countrySettingsMenuLocalRepositoryProvider, mediaCountryApiRepositoryProvider, userWebMergeRepositoryProvider, userWebMergeRepositoryProvider, reader.provider.ReaderProvider.getInstance(), routes.DummyWebRouterFactory.create());
    // The auth repository feeds the security settings repository, which is wrapped in hu.k_2.a and
    // read by the view model on the next statement.
    this.securitySettingsLocalRepositoryProvider = hu.k_2.a(security.AuthSettingsFactory.create(authLocalRepositoryProvider));
    this.providesSecuritySettingsViewModelProvider = cz.pridador.base.settings.di.SecuritySettingsViewModelFactory.create(securitySettingsLocalRepositoryProvider, core.ProviderFactory.getInstance(), actionResolverWithExceptionProvider);
    // The app repository is created inline with no arguments as the second input.
    this.localeLocalRepositoryProvider = cz.pridador.base.settings.repository.locale.LocaleSettingsRepositoryFactory.create(appManagerProvider, cz.pridador.base.app.repository.RepositoryFactory.create(), userWebMergeRepositoryProvider);
    // The locale settings repository builds on the locale repository from the previous statement.
    this.localeSettingsLocalRepositoryProvider = cz.pridador.base.settings.repository.locale.LocaleRepositoryFactory.create(localeLocalRepositoryProvider, deviceManagerProvider);
    this.localeChangedFromSettingsRouterProvider = locale.SettingsRouterFactory.create(reader.provider.ReaderProvider.getInstance(), routes.DummyWebRouterFactory.create());
    // Reads the locale router assigned one statement earlier, together with
    // notificationManagerProvider, which the notification settings code below also reads.
    this.providesLocaleSettingsViewModelProvider = cz.pridador.base.settings.di.LocaleSettingsViewModelFactory.create(localeSettingsLocalRepositoryProvider, userWebMergeRepositoryProvider, userWebMergeRepositoryProvider, localeChangedFromSettingsRouterProvider, notificationManagerProvider);
    // Notification settings combine the user web repository, the notification manager and the
    // channel set, wrapped in hu.e_2.b.
    this.notificationsSettingsLocalRepositoryProvider = hu.e_2.b(cz.pridador.media.settings.repository.NotificationSettingsFactory.create(userWebMergeRepositoryProvider, notificationManagerProvider, setOfChannelProvider));
    // settingsModule2 is the cz.pridador.media settings module parameter, not prefs.SettingsModule.
    this.provideNotificationsSettingsViewModelProvider = cz.pridador.media.di.settings.NotificationsSettingsViewModelFactory.create(settingsModule2, notificationsSettingsLocalRepositoryProvider, actionResolverWithExceptionProvider, notificationManagerProvider);
    // The download settings store needs the context and the prefs field, both only read in this
    // method.
    this.mediaDownloadSettingsLocalRepositoryProvider = hu.e_2.b(cz.pridador.media.settings.repository.SettingsStoreFactory.create(provideContextProvider, alzaMediaPrefsProvider));
    this.provideMediaDownloadSettingsViewModelProvider = cz.pridador.media.di.settings.MediaDownloadSettingsViewModelFactory.create(settingsModule2, mediaDownloadSettingsLocalRepositoryProvider);
    // The app settings repository is built from the appSettingsModule parameter, wrapped in
    // hu.e_2.b.
    this.bindAppSettingsRepositoryProvider = hu.e_2.b(cz.pridador.base.app.di.AppSettingsRepositoryFactory.create(appSettingsModule));
    // The setup service and setup prefs persistence feed the setup repository on the second
    // statement after this.
    this.provideSetupServiceProvider = cz.pridador.base.setup.di.SetupServiceFactory.create(provideSvcKtorProvider);
    this.setupSettingsPrefsPersistenceProvider = cz.pridador.base.setup.repository.SetupSettingsPrefsPersistenceFactory.create(bindSettingsPersistenceDelegateFactoryProvider);
    // Wrapped in hu.e_2.b. The update manager, the GDPR view model and the setup interactor all
    // read this field.
    this.setupApiRepositoryProvider = hu.e_2.b(cz.pridador.base.setup.repository.SetupRepositoryFactory.create(provideSetupServiceProvider, setupSettingsPrefsPersistenceProvider));
    // Combines the app manager, app settings, setup repository and remote config. The update view
    // model and the setup interactor read the result.
    this.appUpdateHelperProvider = cz.pridador.base.setup.update.UpdateManagerFactory.create(appManagerProvider, bindAppSettingsRepositoryProvider, setupApiRepositoryProvider, remoteConfigProvider);
    this.provideAppUpdateViewModelProvider = cz.pridador.base.setup.di.AppUpdateViewModelFactory.create(appUpdateHelperProvider, remoteConfigProvider);
    // The GDPR view model uses the setup repository together with the web API, action resolver,
    // web navigation and server config.
    this.provideGdprInfoViewModelProvider = cz.pridador.base.setup.di.GdprInfoViewModelFactory.create(setupApiRepositoryProvider, webApiRepositoryProvider, actionResolverWithExceptionProvider, webNavigationProvider, serverConfigLocalRepositoryProvider);
    // Must stay above the setup interactor, whose first argument is this field.
    this.downloadRouterProvider = app.network.di.AlbumRepositoryFactory.create(mediaDownloadRouterProvider);
    this.provideSetupWebServiceProvider = cz.pridador.base.setup.web.di.SetupWebServiceFactory.create(provideSvcKtorProvider);
    this.providePingServiceProvider = cz.pridador.base.setup.web.di.PingServiceFactory.create(provideSvcKtorProvider);
    // The setup web repository joins the setup web service, form API and ping service. The setup
    // interactor and the age verification view model read it.
    this.setupWebApiRepositoryProvider = cz.pridador.base.setup.web.repository.SetupRepositoryFactory.create(provideSetupWebServiceProvider, formApiServiceKtorProvider, providePingServiceProvider);
    // MediaWizardConstsConfig_Factory.create() is called inline three times, for the router, the
    // repository and the API, rather than once into a field.
    this.mediaWizardNavigationRouterProvider = router.MediaWizardNavigationRouterFactory.create(MediaWizardConstsConfig_Factory.create());
    this.wizardSettingsPersistenceProvider = cz.pridador.base.wizard.repository.WizardSettingsPersistenceFactory.create(bindSettingsPersistenceDelegateFactoryProvider);
    // Wizard persistence sits on the shared delegate factory, and the result is wrapped in
    // hu.e_2.b.
    this.mediaWizardRepositoryProvider = hu.e_2.b(wizardstore.MediaWizardRepositoryFactory.create(wizardSettingsPersistenceProvider, MediaWizardConstsConfig_Factory.create()));
    // The wizard API joins the wizard repository, the config and the device manager, and is passed
    // on to the setup interactor.
    this.mediaWizardApiProvider = wizard.MediaWizardApiFactory.create(mediaWizardRepositoryProvider, MediaWizardConstsConfig_Factory.create(), deviceManagerProvider);
    // Each resolver here is built from one router or provider, except the web resolver, which also
    // takes the server config repository.
    this.uriNotificationResolverProvider = uri.UriNotificationResolverFactory.create(actionResolverWithExceptionProvider);
    this.homepageNotificationResolverProvider = homepage.HomepageNotificationResolverFactory.create(catalogHomepageRouterProvider);
    this.mediaNotificationResolverProvider = cz.pridador.media.navigation.resolver.MediaNotificationResolverFactory.create(mediaRouterProvider);
    // Built from the cards.SessionStateFactory singleton, which the account menu repository also
    // receives.
    this.paymentCardNotificationResolverProvider = cz.pridador.base.paymentcard.navigation.resolver.PaymentCardNotificationResolverFactory.create(cards.SessionStateFactory.getInstance());
    this.productDetailNotificationResolverProvider = productdetail.ProductDetailNotificationResolverFactory.create(productDetailRouterProvider);
    this.catalogNotificationResolverProvider = catalogresolver.CatalogNotificationResolverFactory.create(productListRouterProvider);
    this.shoppingListNotificationResolverProvider = shoppinglist.ShoppingListNotificationResolverFactory.create(shoppingListRouterProvider);
    this.webNotificationResolverProvider = webresolver.WebNotificationResolverFactory.create(webNavigationProvider, serverConfigLocalRepositoryProvider);
    // The wizard resolver reads the wizard navigation router set above. It is the last resolver
    // chained into the set, and the setup interactor takes that set.
    this.wizardNotificationResolverProvider = wizardresolver.WizardNotificationResolverFactory.create(mediaWizardNavigationRouterProvider);
    // Set of the nine notification resolvers, no collection providers
    this.setOfNotificationResolverProvider = hu.j_2.a(9, 0).b(uriNotificationResolverProvider).b(homepageNotificationResolverProvider).b(mediaNotificationResolverProvider).b(paymentCardNotificationResolverProvider).b(productDetailNotificationResolverProvider).b(catalogNotificationResolverProvider).b(shoppingListNotificationResolverProvider).b(webNotificationResolverProvider).b(wizardNotificationResolverProvider).c();
    // The rating router needs mediaAppRatingHelperProvider, which initialize4 only reads.
    this.mediaAppRatingRouterProvider = router.MediaAppRatingRouterFactory.create(mediaAppRatingHelperProvider);
    // Uses the migrateServerSetupModule parameter. The country setup locale manager on the next
    // statement takes the result.
    this.provideMigrateServerSetupProvider = cz.pridador.base.setup.di.MigrateServerSetupFactory.create(migrateServerSetupModule, userWebMergeRepositoryProvider);
    this.countrySetupLocaleManagerProvider = cz.pridador.base.setup.util.CountrySetupLocaleManagerFactory.create(userWebMergeRepositoryProvider, userWebMergeRepositoryProvider, mediaCountryApiRepositoryProvider, provideMigrateServerSetupProvider, deviceManagerProvider);
    // The database migration comes from the databaseMigrationModule parameter and is the
    // twenty-eighth setup interactor argument.
    this.provideDatabaseMigrationProvider = app.migration.di.DatabaseMigrationFactory.create(databaseMigrationModule);
    // Migration settings persistence sits on the same delegate factory as the other persistence
    // classes.
    this.migrationSettingsPersistenceProvider = cz.pridador.media.android.migration.repository.MigrationSettingsPersistenceFactory.create(bindSettingsPersistenceDelegateFactoryProvider);
    // Takes thirty inputs by position, including the user web repository twice and both resolver
    // sets. Every field it takes that this method assigns is set above, so this call has to stay
    // after all of them.
    this.mediaHomeProxyConfigProvider = homeproxy.SetupInteractorFactory.create(downloadRouterProvider, app.network.di.ConfigFactory.getInstance(), setupApiRepositoryProvider, setupWebApiRepositoryProvider, mediaCountryApiRepositoryProvider, appUpdateHelperProvider, appManagerProvider, deviceManagerProvider, fcmManagerProvider, userWebMergeRepositoryProvider, userWebMergeRepositoryProvider, analyticsRouterProvider, provideEventLogHelperProvider, SetupConfigFactory.create(), mediaWizardNavigationRouterProvider, mediaWizardApiProvider, webNavigationProvider, reader.provider.ReaderProvider.getInstance(), actionResolverWithExceptionProvider, setOfNotificationResolverProvider, setOfIntentWithActionResolverProvider, mediaAppRatingRouterProvider, notificationAnalyticsManagerProvider, remoteConfigProvider, countrySetupLocaleManagerProvider, alzaMediaPrefsProvider, downloaderManagerProvider, provideDatabaseMigrationProvider, migrationSettingsPersistenceProvider, app.session.di.MigrationFactory.create());
    // The home proxy view model depends only on the setup interactor.
    this.provideHomeProxyViewModelProvider = cz.pridador.base.setup.di.HomeProxyViewModelFactory.create(mediaHomeProxyConfigProvider);
    this.provideAgeVerificationViewModelProvider = cz.pridador.base.setup.web.di.AgeVerificationViewModelFactory.create(setupWebApiRepositoryProvider, userWebMergeRepositoryProvider);
    // The shopping list view model takes eight inputs, two of them created inline and two from
    // getInstance.
    this.providesShoppingListViewModelProvider = cz.pridador.catalog.shoppinglist.di.ShoppingListViewModelFactory.create(provideBuyCommonRepositoryProvider, provideCartContentRepositoryProvider, shoppingListApiRepositoryProvider, productDetailRouterProvider, cz.pridador.base.dynamicform.di.DynamicFormNavigationRouterFactory.create(), catalogHomepageRouterProvider, app.dialog2.ServiceProvider.getInstance(), actions.ActionFactory.create());
    // The delete, picker and add-by-type view models share shoppingListApiRepositoryProvider; the
    // last two also take the cart content repository.
    this.providesDeleteShoppingListViewModelProvider = cz.pridador.catalog.shoppinglist.di.DeleteShoppingListViewModelFactory.create(shoppingListApiRepositoryProvider);
    this.providesShoppingListPickerViewModelProvider = cz.pridador.catalog.shoppinglist.di.ShoppingListPickerViewModelFactory.create(shoppingListApiRepositoryProvider, provideCartContentRepositoryProvider);
    this.providesShoppingListAddByTypeViewModelProvider = cz.pridador.catalog.shoppinglist.di.ShoppingListAddByTypeViewModelFactory.create(shoppingListApiRepositoryProvider, provideCartContentRepositoryProvider);
    this.initTwoFactorApiRepositoryProvider = cz.pridador.base.net.api.twofactor.TwoFactorApiRepositoryFactory.create(formApiServiceKtorProvider);
    this.providesInitTwoFactorViewModelProvider = InitTwoFactorViewModelFactory.create(initTwoFactorApiRepositoryProvider);
    // Reads twoFactorWebApiRepositoryProvider, which initialize4 only reads, together with the
    // init repository assigned two statements earlier.
    this.providesTwoFactorViewModelProvider = TwoFactorViewModelFactory.create(userWebMergeRepositoryProvider, twoFactorWebApiRepositoryProvider, initTwoFactorApiRepositoryProvider);
    this.provideContactServiceProvider = cz.pridador.base.contact.di.ContactServiceFactory.create(provideSvcKtorProvider);
    this.mediaContactMenuNavigationRouterProvider = contactmenu.MediaContactMenuNavigationRouterFactory.create(webNavigationProvider);
    // The media contact router fills two parameters. The result is wrapped in hu.e_2.b and then
    // passed into the account menu repository.
    this.contactMenuApiRepositoryProvider = hu.e_2.b(cz.pridador.base.contact.repository.contact.ContactMenuApiRepositoryFactory.create(provideContactServiceProvider, mediaContactMenuNavigationRouterProvider, mediaContactMenuNavigationRouterProvider, userWebMergeRepositoryProvider, routes.ContactRouterFactory.create()));
    // feedbackNavigationProvider fills the first two parameters. This statement depends on the
    // contact repository from the previous one, so it must remain after it.
    this.accountMenuLocalRepositoryProvider = cz.pridador.media.settings.repository.SettingsRepositoryFactory.create(feedbackNavigationProvider, feedbackNavigationProvider, menu.ApiRouterFactory.create(), userWebMergeRepositoryProvider, mediaContactMenuNavigationRouterProvider, app.network.di.ConfigFactory.getInstance(), cards.SessionStateFactory.getInstance(), webNavigationProvider, app.network.di.ConfigHolderFactory.getInstance(), authLocalRepositoryProvider, contactMenuApiRepositoryProvider, remoteConfigProvider);
  }
}
