/*
 * Wires one slice of the component's dependency graph. Each field holds a wu.a_2 provider for one
 * type. initialize3 fills the fields by passing providers that are already stored into static
 * create methods of factory classes. In that chain, services built on the Ktor and Retrofit
 * clients feed repositories, and the repositories feed ViewModelCreator providers for debug menus,
 * product detail, dialogs, discussion, dynamic forms, feedback, the homepage, login, app rating,
 * captcha and payment cards. Many results pass through hu.k_2.a or hu.e_2.b before being stored.
 * Statements run in source order and later ones read fields stored by earlier ones, so the order
 * of assignments is part of the wiring.
 */
package cz.pridador.media.di;

import analytics.di.FirebaseAnalyticsProvider;
import analyticslog.LifecycleLogModule;
import analytics2.AnalyticsFacade;
import android.content.ContentResolver;
import appratingreminder.AppRatingReminder;
import app.apprating.reminder.ReminderFactory;
import audioplayer.injection.AudioPlayerModule;
import authmessages.AuthMessagesProvider;
import common.ProviderFactory;
import app.config.ConfigurationModule;
import configuration.ConfigurationProvider;
import app.context.ContextProvider;
import cz.pridador.base.action.resolver.di.ActionResolverWithException;
import cz.pridador.base.analytics.app.ActivityLifecycleTracker;
import cz.pridador.base.analytics.app.AnalyticsLifecycleDelegateFactory;
import cz.pridador.base.analytics.model.DefaultAnalyticsConfig_Factory;
import cz.pridador.base.analytics.model.data.LifecycleLogManager;
import cz.pridador.base.analytics.model.data.LifecycleLogManager_Factory;
import cz.pridador.base.android.gallery.ui.navigation.GalleryNavigationFactory;
import cz.pridador.base.app.di.AppFileSystemModule;
import cz.pridador.base.app.di.AppRepositoryModule;
import cz.pridador.base.app.di.AppSettingsModule;
import cz.pridador.base.app.di.ContentResolverModule;
import cz.pridador.base.app.di.PackageManagerModule;
import cz.pridador.base.app.di.SystemServiceModule;
import cz.pridador.base.app.navigation.manager.AppManager;
import cz.pridador.base.apprating.api.AppRatingKtorService;
import cz.pridador.base.apprating.di.AppRatingServiceFactory;
import cz.pridador.base.apprating.di.AppRatingViewModelFactory;
import cz.pridador.base.apprating.repository.AppRatingMergeRepository;
import cz.pridador.base.apprating.repository.AppRatingRepositoryFactory;
import cz.pridador.base.auth.di.AuthModule;
import cz.pridador.base.debug.di.DebugLoginViewModelFactory;
import cz.pridador.base.debug.di.PermissionViewModelFactory;
import cz.pridador.base.debug.di.UserDataViewModelFactory;
import cz.pridador.base.debug.repository.DebugActionProvider;
import cz.pridador.base.debug.repository.DebugConfigProvider;
import cz.pridador.base.debug.repository.DebugModelProvider;
import cz.pridador.base.debug.repository.DebugRepositoryProvider;
import cz.pridador.base.debug.repository.LoginMenuLocalRepository;
import cz.pridador.base.debug.repository.PermissionMenuLocalRepository;
import cz.pridador.base.delivery.suggest.api.DeliverySuggestApiRepository;
import cz.pridador.base.delivery.suggest.api.SuggestApiProvider;
import cz.pridador.base.delivery.suggest.di.SuggestKtorServiceProvider;
import cz.pridador.base.delivery.suggest.di.SuggestViewModelProvider;
import cz.pridador.base.dialog.di.InfoDialogViewModelFactory;
import cz.pridador.base.dialog.di.InfoFromFormDialogViewModelFactory;
import cz.pridador.base.dialog.di.InfoWithActionDialogViewModelFactory;
import cz.pridador.base.dialog.repository.DialogApiRepository;
import cz.pridador.base.downloader.di.DownloaderWorkerProviderModule;
import cz.pridador.base.dynamicform.api.DynamicFormApiFactory;
import cz.pridador.base.dynamicform.api.DynamicFormKtorService;
import cz.pridador.base.dynamicform.di.DynamicFormNavigationRouterFactory;
import cz.pridador.base.dynamicform.di.DynamicFormPickImageViewModelFactory;
import cz.pridador.base.dynamicform.di.DynamicFormViewModelFactory;
import cz.pridador.base.dynamicform.repository.DynamicFormApiRepository;
import cz.pridador.base.dynamicform.repository.DynamicFormRepositoryFactory;
import cz.pridador.base.event.EventMessageModule;
import cz.pridador.base.feedback.api.FeedbackApiFactory;
import cz.pridador.base.feedback.api.FeedbackApiRepository;
import cz.pridador.base.feedback.di.FeedbackFormViewModelFactory;
import cz.pridador.base.feedback.di.FeedbackKtorServiceFactory;
import cz.pridador.base.feedback.di.FeedbackSectionViewModelFactory;
import cz.pridador.base.feedback.navigation.FeedbackNavigation;
import cz.pridador.base.form.api.FormSubmitter;
import cz.pridador.base.gallery.di.OrderViewModelFactory;
import cz.pridador.base.identity.di.AccountWsModule;
import cz.pridador.base.identity.di.IdentityLoggerModule;
import cz.pridador.base.identity.di.PersonalDataViewModelFactory;
import cz.pridador.base.identity.di.RegisterServiceFactory;
import cz.pridador.base.identity.login.di.AdminLoginViewModelFactory;
import cz.pridador.base.identity.login.di.AuthorizationModule;
import cz.pridador.base.identity.login.di.LoginApiModule;
import cz.pridador.base.identity.login.di.LoginViewModelFactory;
import cz.pridador.base.identity.login.di.LogoutCompatViewModelFactory;
import cz.pridador.base.identity.login.di.LogoutViewModelFactory;
import cz.pridador.base.identity.login.oauth.OAuthManager;
import cz.pridador.base.identity.login.repository.LoginApiRepository;
import cz.pridador.base.identity.login.repository.LogoutSignalRepository;
import cz.pridador.base.identity.repository.register.RegisterRepositoryFactory;
import cz.pridador.base.lib.net.common.cookies.AlzaCookieStorage;
import cz.pridador.base.location.repository.LocationGpsPositionRepository;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.base.net.di.ApiKtorClientFactory;
import cz.pridador.base.net.di.CaptchaServiceFactory;
import cz.pridador.base.net.di.CaptchaViewModelFactory;
import cz.pridador.base.net.di.HttpClientModule;
import cz.pridador.base.net.di.JsonSerializationFactoryProvider;
import cz.pridador.base.net.di.NetworkModule;
import cz.pridador.base.net.di.NetworkModule2;
import cz.pridador.base.net.di.NoCaptchaOkHttpBuilderFactory;
import cz.pridador.base.net.di.NoInterceptorsOkHttpBuilderFactory;
import cz.pridador.base.net.di.OkHttpClientBuilderFactory;
import cz.pridador.base.net.di.OkHttpProvider;
import cz.pridador.base.net.di.RetrofitApiSvcBuilderFactory;
import cz.pridador.base.net.di.RetrofitApiSvcWithoutCaptchaBuilderFactory;
import cz.pridador.base.net.repository.CaptchaApiRepository;
import cz.pridador.base.net.util.AlzaApiConverterFactory;
import cz.pridador.base.net.util.CompositeLogger;
import cz.pridador.base.payment.repository.DeviceFingerprintRepository;
import cz.pridador.base.payment.repository.PaymentDataRepositoryFactory;
import cz.pridador.base.paymentcard.di.CardAuthenticatorProviderFactory;
import cz.pridador.base.paymentcard.di.IdentifyShopperViewModelFactory;
import cz.pridador.base.paymentcard.di.NewPaymentCardRepositoryFactory;
import cz.pridador.base.paymentcard.di.NewPaymentCardViewModelFactory;
import cz.pridador.base.paymentcard.di.PaymentCardModule;
import cz.pridador.base.paymentcard.di.PaymentCardsServiceFactory;
import cz.pridador.base.paymentcard.repository.CostEstimationApiRepository;
import cz.pridador.base.paymentcard.repository.CostEstimationApiRepositoryFactory;
import cz.pridador.base.reminder.util.ReminderUtilFactory;
import cz.pridador.base.repository.file.di.FileProvidersModule;
import cz.pridador.base.setup.di.FirebaseAppModule;
import cz.pridador.base.setup.di.MigrateServerSetupModule;
import cz.pridador.base.user.common.util.UserCookieJar;
import cz.pridador.base.user.web.account.menu.di.AccountMenuBottomBarModule;
import cz.pridador.base.web.di.WebServiceFactory;
import cz.pridador.base.web.repository.WebRepositoryFactory;
import cz.pridador.catalog.detail.common.repository.peltavio.PeltaVioApiRepository;
import cz.pridador.catalog.detail.common.repository.peltavio.PeltaVioRepositoryProvider;
import cz.pridador.catalog.detail.deliveryavail.di.DeliveryAvailServiceProvider;
import cz.pridador.catalog.detail.deliveryavail.di.DeliveryAvailViewModelProvider;
import cz.pridador.catalog.detail.deliveryavail.repository.DeliveryAvailRepositoryProvider;
import cz.pridador.catalog.detail.deliveryavail.repository.GalsaLixApiRepository;
import cz.pridador.catalog.detail.discussion.di.DiscussionPostsViewModelProvider;
import cz.pridador.catalog.detail.discussion.di.DiscussionServiceProvider;
import cz.pridador.catalog.detail.discussion.di.DiscussionWritePostViewModelProvider;
import cz.pridador.catalog.detail.discussion.repository.DiscussionApiRepository;
import cz.pridador.catalog.detail.discussion.repository.DiscussionRepositoryProvider;
import cz.pridador.catalog.detail.misc.di.AlzaNeoViewModelProvider;
import cz.pridador.catalog.detail.misc.di.CashbackViewModelProvider;
import cz.pridador.catalog.detail.misc.di.DelayedPaymentViewModelProvider;
import cz.pridador.catalog.detail.misc.di.DeviceComparationServiceProvider;
import cz.pridador.catalog.detail.misc.di.DeviceComparationViewModelProvider;
import cz.pridador.catalog.detail.misc.di.PeltaVioViewModelProvider;
import cz.pridador.catalog.detail.misc.repository.devicecomparation.BetterDeviceComparationApiRepository;
import cz.pridador.catalog.detail.misc.repository.devicecomparation.DeviceComparationRepositoryFactory;
import cz.pridador.catalog.detail.param.di.DetailParamViewModelFactory;
import cz.pridador.catalog.detail.productlist.di.DeliveryTimeViewModelFactory;
import cz.pridador.catalog.detail.productlist.di.DetailProductListServiceFactory;
import cz.pridador.catalog.detail.productlist.repository.DetailProductListApiRepository;
import cz.pridador.catalog.detail.productlist.repository.ProductListRepositoryFactory;
import cz.pridador.catalog.detail.review.di.DetailReviewListApiServiceFactory;
import cz.pridador.catalog.detail.review.di.DetailReviewListViewModelFactory;
import cz.pridador.catalog.detail.review.di.DetailWriteReviewViewModelFactory;
import cz.pridador.catalog.detail.review.repository.DetailReviewApiRepository;
import cz.pridador.catalog.detail.review.repository.ReviewRepositoryFactory;
import cz.pridador.catalog.homepage.di.LocalTitleRepositoryProvider;
import cz.pridador.catalog.homepage.di.LocalTitleViewModelProvider;
import cz.pridador.catalog.homepage.di.SectionListViewModelProvider;
import cz.pridador.catalog.homepage.di.ToolbarViewModelProvider;
import cz.pridador.catalog.homepage.navigation.HomepageNavigation;
import cz.pridador.catalog.search.api.SearchApiFactory;
import cz.pridador.catalog.search.di.SearchSuggestServiceFactory;
import cz.pridador.catalog.search.di.SearchSuggestViewModelFactory;
import cz.pridador.catalog.shoppinglist.di.ShoppingListServiceFactory;
import cz.pridador.catalog.shoppinglist.navigation.ShoppingListNavigationFactory;
import cz.pridador.catalog.shoppinglist.repository.ShoppingListRepositoryFactory;
import cz.pridador.media.audio.di.BottomBarModule;
import cz.pridador.media.audio.di.NotificationModule;
import cz.pridador.media.di.account.AccountModule;
import cz.pridador.media.di.app.AppModule;
import cz.pridador.media.di.cart.BuyCommonRepositoryFactory;
import cz.pridador.media.di.cart.CartContentFactory;
import cz.pridador.media.di.cart.CartItemsRepositoryFactory;
import cz.pridador.media.di.cart.CartModule;
import cz.pridador.media.di.dialog.DialogModule;
import cz.pridador.media.di.dialog.ItemAddedToCartHelperFactory;
import cz.pridador.media.di.settings.MediaSettingsModule;
import cz.pridador.media.homepage.di.SatelliteRepositoryFactory;
import cz.pridador.media.homepage.di.SatelliteServiceFactory;
import cz.pridador.media.homepage.di.SatelliteViewModelFactory;
import app.detail.param.DefaultParamGroupsSource;
import detailparam.ParamGroupsSourceProvider;
import app.device2.DeviceInfoProvider;
import app.device.DeviceServicesModule;
import discussionnav.DiscussionNavigator;
import catalog.discussion.di.DiscussionRepositoryFactory;
import dynamicformfile.DynamicFormFileHelperFactory;
import data.inject.FileUploadManager;
import navigation.dummy.DummyCartNavigation;
import app.di.instance.InstanceFactory;
import io.ktor.client.HttpClient;
import app.reader.LibraryBottomBarItems;
import app.reader.ReaderWsModule;
import location.LocationModule;
import peltavio.PeltaVioServiceFactory;
import app.providers.AppRatingSettings;
import app.providers.LocalStoreFactory;
import mediaapprating.MediaAppRatingHelper;
import app.providers.ReaderRepositoryFactory;
import app.di2.MediaWsModule;
import migration.MigrationModule;
import notificationdi.NotificationDiModule;
import app.navigation.ProductDetailNavigator;
import app.productlist.navigation.ProductListRouter;
import reader.provider.ReaderProvider;
import app.resource.inject.ResourceResolverProvider;
import app.dialog2.ServiceProvider;
import app.session.di.SessionFactory;
import app.di.settings.SettingsFactoryProvider;
import settings.SettingsModule;
import setup.SetupProvider;
import database.AndroidSqlDriverProvider;
import app.vision3.ObjectFactory;
import wsclient.WsClientModule;
import wsclient.WsRetrofitModule;

// Generated component. Members used in this file but not declared in it are declared elsewhere in the class.
public final class DaggerMediaAppComponent implements MediaAppComponent {
  /**
   * Read but never assigned in initialize3, yet passed to most of its view-model factories, from
   * the debug menus to the payment-card screens, so it has to hold a provider before initialize3
   * runs.
   */
  private wu.a_2<ActionResolverWithException> actionResolverWithExceptionProvider;

  /**
   * Both Retrofit builder factories in initialize3 receive this same converter provider: the
   * regular builder and the one without captcha.
   */
  private wu.a_2<AlzaApiConverterFactory> alzaApiConverterFactoryProvider;

  /**
   * Holds a UserCookieJar provider, which UserDataViewModelFactory receives next to the cookie
   * storage provider; initialize3 reads it but does not set it.
   */
  private wu.a_2<UserCookieJar> alzaCookieManagerProvider;

  private wu.a_2<AlzaCookieStorage> alzaCookieStorageProvider;

  /**
   * Stores the hu.e_2.b result wrapped around AnalyticsLifecycleDelegateFactory;
   * LifecycleLogModule reads this field right after, so it has to be assigned first.
   */
  private wu.a_2<ActivityLifecycleTracker> analyticsLifecycleDelegateProvider;

  /**
   * Typed AnalyticsFacade; read by the homepage title, toolbar, login and search-suggest
   * view-model factories.
   */
  private wu.a_2<AnalyticsFacade> analyticsRouterProvider;

  /**
   * Read by the feedback form, the reminder util, the reminder factory and the app-rating view
   * model, so it must be set before initialize3.
   */
  private wu.a_2<AppManager> appManagerProvider;

  private wu.a_2<AppRatingMergeRepository> appRatingMergeRepositoryProvider;

  /**
   * Built from the app manager and reminderCreatorProvider, so reminderCreatorProvider must be
   * stored before it; ReaderRepositoryFactory then consumes it.
   */
  private wu.a_2<AppRatingReminder> appRatingReminderCreatorProvider;

  private wu.a_2<BetterDeviceComparationApiRepository> betterDeviceComparationApiRepositoryProvider;

  private wu.a_2<CaptchaApiRepository> captchaApiRepositoryProvider;

  private wu.a_2<HomepageNavigation> catalogHomepageRouterProvider;

  /**
   * Typed ConfigurationProvider; both feedback view-model factories read it.
   */
  private wu.a_2<ConfigurationProvider> configurationManagerProvider;

  private wu.a_2<CostEstimationApiRepository> costEstimationApiRepositoryProvider;

  private wu.a_2<GalsaLixApiRepository> galsaLixApiRepositoryProvider;

  private wu.a_2<DeliverySuggestApiRepository> deliverySuggestApiRepositoryProvider;

  /**
   * Typed DefaultParamGroupsSource and filled from the ParamGroupsSourceProvider singleton via
   * hu.k_2.a, with no network dependency.
   */
  private wu.a_2<DefaultParamGroupsSource> detailParamLocalRepositoryProvider;

  private wu.a_2<DetailProductListApiRepository> detailProductListApiRepositoryProvider;

  private wu.a_2<DetailReviewApiRepository> detailReviewApiRepositoryProvider;

  /**
   * Built from deviceManagerProvider alone through PaymentDataRepositoryFactory; the new payment
   * card repository is its only reader here.
   */
  private wu.a_2<DeviceFingerprintRepository> deviceFingerprintFromSecureIdProvider;

  /**
   * Typed DeviceInfoProvider; read by the device comparison, feedback form, app rating and device
   * fingerprint factories.
   */
  private wu.a_2<DeviceInfoProvider> deviceManagerProvider;

  private wu.a_2<DialogApiRepository> dialogApiRepositoryProvider;

  private wu.a_2<DiscussionApiRepository> discussionApiRepositoryProvider;

  private wu.a_2<DiscussionNavigator> discussionRouterProvider;

  private wu.a_2<DynamicFormApiRepository> dynamicFormApiRepositoryProvider;

  /**
   * Typed FileUploadManager; the dynamic form view model and the image-picker view model share
   * this one provider.
   */
  private wu.a_2<FileUploadManager> dynamicFormFileHelperProvider;

  private wu.a_2<DynamicFormKtorService> dynamicFormKtorServiceProvider;

  /**
   * Typed DummyCartNavigation; only the cashback and neo view-model factories read it.
   */
  private wu.a_2<DummyCartNavigation> emptyCartContentRouterProvider;

  private wu.a_2<FeedbackApiRepository> feedbackApiRepositoryProvider;

  private wu.a_2<FeedbackNavigation> feedbackNavigationProvider;

  /**
   * Typed FormSubmitter; passed to the shopping list, review, dynamic form, feedback, homepage
   * title and new payment card repositories.
   */
  private wu.a_2<FormSubmitter> formApiServiceKtorProvider;

  private wu.a_2<LogoutSignalRepository> identityLogoutOAuthRepositoryProvider;

  private wu.a_2<LifecycleLogManager> lifecycleLogManagerProvider;

  private wu.a_2<LocationGpsPositionRepository> locationGpsPositionRepositoryProvider;

  private wu.a_2<LoginApiRepository> loginApiRepositoryProvider;

  /**
   * Assigned inside the argument list of the debug login view-model factory call rather than in a
   * statement of its own.
   */
  private wu.a_2<LoginMenuLocalRepository> loginMenuLocalRepositoryProvider;

  private wu.a_2<PeltaVioApiRepository> peltaVioApiRepositoryProvider;

  /**
   * Filled by ReaderRepositoryFactory, wrapped by hu.e_2.b, from the context, rating prefs and
   * reminder providers.
   */
  private wu.a_2<MediaAppRatingHelper> mediaAppRatingHelperProvider;

  private wu.a_2<AppRatingSettings> mediaAppRatingPrefsProvider;

  /**
   * Typed CompositeLogger; the feedback form view-model factory is its only reader in initialize3.
   */
  private wu.a_2<CompositeLogger> netRequestLoggerProvider;

  private wu.a_2<OAuthManager> oAuthManagerProvider;

  private wu.a_2<PermissionMenuLocalRepository> permissionMenuLocalRepositoryProvider;

  private wu.a_2<ProductDetailNavigator> productDetailRouterProvider;

  private wu.a_2<ProductListRouter> productListRouterProvider;

  /**
   * The wildcard lets one field type hold a creator for any view-model class; this one is assigned
   * once, by AdminLoginViewModelFactory.
   */
  private wu.a_2<ViewModelCreator<?>> provideAdminLoginViewModelProvider;

  private wu.a_2<ViewModelCreator<?>> provideAlzaNeoViewModelProvider;

  /**
   * The HttpClient built by ApiKtorClientFactory from httpClientModule, providerHttpClientProvider
   * and the server config. It is stored while the review chain is built, and the feedback service
   * reuses it later.
   */
  private wu.a_2<HttpClient> provideApiKtorProvider;

  private wu.a_2<AppRatingKtorService> provideAppRatingServiceProvider;

  /**
   * Read only by the feedback form view-model factory in initialize3 and never assigned there.
   */
  private wu.a_2<ContentResolver> provideContentResolverProvider;

  /**
   * Returns nothing; its effect is the fields it stores. It reads fields it never assigns, such as
   * provideSvcKtorProvider, userWebMergeRepositoryProvider, webNavigationProvider and
   * serverConfigLocalRepositoryProvider. Java passes a field's current value, so one not yet set
   * would reach its factory as null. Of the module arguments, the body hands only cartModule,
   * dialogModule, networkModule2, okHttpProvider, httpClientModule and card3DS2AuthenticatorModule
   * to factories.
   */
  private void initialize3(final AccountWsModule accountWsModule, final AppFileSystemModule appFileSystemModule, final AppRepositoryModule appRepositoryModule, final AppSettingsModule appSettingsModule, final AudioPlayerModule audioPlayerModule, final BottomBarModule bottomBarModule, final AuthModule.BiometricModule biometricModule, final AuthorizationModule authorizationModule, final ContextProvider contextProvider, final CartModule cartModule, final ConfigurationModule configurationModule, final ContentResolverModule contentResolverModule, final AndroidSqlDriverProvider androidSqlDriverProvider, final MigrationModule migrationModule, final DeviceServicesModule deviceServicesModule, final NotificationModule notificationModule, final DownloaderWorkerProviderModule downloaderWorkerProviderModule, final EventMessageModule eventMessageModule, final FileProvidersModule fileProvidersModule, final FirebaseAnalyticsProvider firebaseAnalyticsProvider, final FirebaseAppModule firebaseAppModule, final IdentityLoggerModule identityLoggerModule, final HttpClientModule httpClientModule, final LocationModule locationModule, final LoginApiModule loginApiModule, final AccountModule accountModule, final AppModule appModule, final DialogModule dialogModule, final MediaWsModule mediaWsModule, final NotificationDiModule notificationDiModule, final MigrateServerSetupModule migrateServerSetupModule, final WsRetrofitModule wsRetrofitModule, final WsClientModule wsClientModule, final NetworkModule.DialogProvider dialogProvider, final OkHttpProvider okHttpProvider, final PackageManagerModule packageManagerModule, final PaymentCardModule.Card3DS2AuthenticatorModule card3DS2AuthenticatorModule, final LibraryBottomBarItems libraryBottomBarItems, final ReaderWsModule readerWsModule, final SettingsModule settingsModule, final ResourceResolverProvider resourceResolverProvider, final NetworkModule2 networkModule2, final MediaSettingsModule settingsModule2, final SettingsFactoryProvider settingsFactoryProvider, final SystemServiceModule systemServiceModule, final AccountMenuBottomBarModule accountMenuBottomBarModule) {
    // Java evaluates the arguments left to right. The DebugConfigProvider result is therefore
    // stored in loginMenuLocalRepositoryProvider and that same value is then passed on.
    // userWebMergeRepositoryProvider goes both into the config provider and straight to the
    // view-model factory.
    this.provideDebugLoginViewModelProvider = DebugLoginViewModelFactory.create(loginMenuLocalRepositoryProvider = DebugConfigProvider.create(userWebMergeRepositoryProvider, ProviderFactory.getInstance()), userWebMergeRepositoryProvider, actionResolverWithExceptionProvider);
    // DebugRepositoryProvider is a singleton. The cookie jar and cookie storage providers are only
    // read here, so they must already be set.
    this.provideUserDataViewModelProvider = UserDataViewModelFactory.create(DebugRepositoryProvider.getInstance(), alzaCookieManagerProvider, alzaCookieStorageProvider, actionResolverWithExceptionProvider);
    // Same inline-assignment pattern as above: the debug action provider built from the
    // DebugModelProvider singleton is kept in permissionMenuLocalRepositoryProvider and is the
    // permission view model's only dependency.
    this.providePermissionViewModelProvider = PermissionViewModelFactory.create(permissionMenuLocalRepositoryProvider = DebugActionProvider.create(DebugModelProvider.getInstance()));
    // galsaLixApiRepositoryProvider stores the hu.k_2.a result, not the bare
    // repository factory. provideSvcKtorProvider and locationGpsPositionRepositoryProvider must be
    // assigned before this point.
    this.provideDeliveryAvailViewModelProvider = DeliveryAvailViewModelProvider.create(galsaLixApiRepositoryProvider = hu.k_2.a(DeliveryAvailRepositoryProvider.create(provideDeliveryAvailServiceProvider = DeliveryAvailServiceProvider.create(provideSvcKtorProvider))), locationGpsPositionRepositoryProvider);
    // Builds three layers in one expression: a Ktor service from provideSvcKtorProvider, the
    // suggest API repository over it, then the view model. Both intermediate results are kept in
    // fields, and this repository is stored without a hu.k_2.a wrapper.
    this.provideDeliverySuggestViewModelProvider = SuggestViewModelProvider.create(deliverySuggestApiRepositoryProvider = SuggestApiProvider.create(provideDeliverySuggestKtorServiceProvider = SuggestKtorServiceProvider.create(provideSvcKtorProvider)));
    // Stored before the comparison view model, whose factory reads
    // betterDeviceComparationApiRepositoryProvider two lines below.
    this.betterDeviceComparationApiRepositoryProvider = hu.k_2.a(DeviceComparationRepositoryFactory.create(provideDeviceComparationServiceProvider = DeviceComparationServiceProvider.create(provideSvcKtorProvider)));
    // The cart repository from cartModule and the context provider. The device comparison,
    // cashback, neo, delayed payment, PeltaVio, delivery time and homepage title factories all
    // read this field, so it sits ahead of them.
    this.provideCartContentRepositoryProvider = CartItemsRepositoryFactory.create(cartModule, provideContextProvider);
    // Built from dialogModule alone and wrapped by hu.e_2.b; the comparison and delayed-payment
    // view models consume it.
    this.provideItemAddedToCartHelper$alzaMediaApp_mediaReleaseProvider = hu.e_2.b(ItemAddedToCartHelperFactory.create(dialogModule));
    this.provideDeviceComparationViewModelProvider = DeviceComparationViewModelProvider.create(betterDeviceComparationApiRepositoryProvider, provideCartContentRepositoryProvider, provideItemAddedToCartHelper$alzaMediaApp_mediaReleaseProvider, deviceManagerProvider);
    // This statement and the next pass the same three providers to two different view-model
    // factories: web navigation, the cart repository and the empty cart router.
    this.providesCashbackViewModelProvider = CashbackViewModelProvider.create(webNavigationProvider, provideCartContentRepositoryProvider, emptyCartContentRouterProvider);
    this.provideAlzaNeoViewModelProvider = AlzaNeoViewModelProvider.create(webNavigationProvider, provideCartContentRepositoryProvider, emptyCartContentRouterProvider);
    // Like the two above, but the item-added helper takes the place of the empty cart router and
    // the server config repository is added.
    this.provideDelayedPaymentViewModelProvider = DelayedPaymentViewModelProvider.create(webNavigationProvider, provideCartContentRepositoryProvider, provideItemAddedToCartHelper$alzaMediaApp_mediaReleaseProvider, serverConfigLocalRepositoryProvider);
    // The PeltaVio service is kept in providePeltaVioServiceProvider, and the repository over it
    // is wrapped by hu.k_2.a.
    this.peltaVioApiRepositoryProvider = hu.k_2.a(PeltaVioRepositoryProvider.create(providePeltaVioServiceProvider = PeltaVioServiceFactory.create(provideSvcKtorProvider)));
    // The shopping list repository (service plus form submitter, wrapped by hu.e_2.b) is built and
    // stored inline before the navigation factory receives it. The ProviderFactory singleton fills
    // two consecutive parameters. productDetailRouterProvider is only read here. The resulting
    // router is reused by the PeltaVio, delivery time and homepage title factories.
    this.shoppingListRouterProvider = ShoppingListNavigationFactory.create(shoppingListApiRepositoryProvider = hu.e_2.b(ShoppingListRepositoryFactory.create(provideShoppingListServiceProvider = ShoppingListServiceFactory.create(provideSvcKtorProvider), formApiServiceKtorProvider)), userWebMergeRepositoryProvider, SessionFactory.getInstance(), ProviderFactory.getInstance(), ProviderFactory.getInstance(), InstanceFactory.getInstance(), productDetailRouterProvider);
    // A second cart-related repository from the same cartModule and context; the PeltaVio view
    // model is its only reader in this method.
    this.provideBuyCommonRepositoryProvider = BuyCommonRepositoryFactory.create(cartModule, provideContextProvider);
    // Needs both cart providers and the shopping list router, which is why it comes after all
    // three.
    this.providePeltaVioViewModelProvider = PeltaVioViewModelProvider.create(peltaVioApiRepositoryProvider, productDetailRouterProvider, shoppingListRouterProvider, provideBuyCommonRepositoryProvider, provideCartContentRepositoryProvider);
    this.detailParamLocalRepositoryProvider = hu.k_2.a(ParamGroupsSourceProvider.getInstance());
    // Read from the innermost call outward: the OkHttp builder wraps provideOkHttpClientProvider,
    // the Retrofit builder adds the converter factory and server config, and the web service sits
    // on top. The satellite service later reads the Retrofit builder field, so this line must stay
    // ahead of it.
    this.provideWebServiceProvider = WebServiceFactory.create(provideRetrofitApiSvcBuilderProvider = RetrofitApiSvcBuilderFactory.create(networkModule2, provideOkHttpClientBuilderProvider = OkHttpClientBuilderFactory.create(networkModule2, provideOkHttpClientProvider), alzaApiConverterFactoryProvider, serverConfigLocalRepositoryProvider));
    // A second OkHttp builder over the same client provider, wrapped by hu.e_2.b; the web
    // repository on the next line takes it alongside the Retrofit-based web service.
    this.provideNoInterceptorsOkHttpBuilderProvider = hu.e_2.b(NoInterceptorsOkHttpBuilderFactory.create(okHttpProvider, provideOkHttpClientProvider));
    this.webApiRepositoryProvider = hu.k_2.a(WebRepositoryFactory.create(provideWebServiceProvider, provideNoInterceptorsOkHttpBuilderProvider));
    // Reads webApiRepositoryProvider, stored just above, so moving this line higher would read
    // that field before it is set.
    this.provideDetailParamViewModelProvider = DetailParamViewModelFactory.create(detailParamLocalRepositoryProvider, webApiRepositoryProvider, actionResolverWithExceptionProvider, webNavigationProvider, serverConfigLocalRepositoryProvider);
    // The product list repository takes the detail service and the cart repository. The view model
    // then also receives the cart repository directly, in a second argument.
    this.provideDeliveryTimeViewModelProvider = DeliveryTimeViewModelFactory.create(detailProductListApiRepositoryProvider = ProductListRepositoryFactory.create(provideDetailProductListServiceProvider = DetailProductListServiceFactory.create(provideSvcKtorProvider), provideCartContentRepositoryProvider), provideCartContentRepositoryProvider, actionResolverWithExceptionProvider, shoppingListRouterProvider);
    // Builds four levels inline: the Ktor client, the review list service, the review repository
    // wrapped by hu.e_2.b, then the list view model. provideApiKtorProvider is first stored here
    // and the feedback service reads it later, so the feedback statements must stay below this
    // one.
    this.provideDetailReviewListViewModelProvider = DetailReviewListViewModelFactory.create(detailReviewApiRepositoryProvider = hu.e_2.b(ReviewRepositoryFactory.create(provideDetailReviewListApiServiceProvider = DetailReviewListApiServiceFactory.create(provideApiKtorProvider = ApiKtorClientFactory.create(httpClientModule, providerHttpClientProvider, serverConfigLocalRepositoryProvider)), formApiServiceKtorProvider)), ServiceProvider.getInstance(), GalleryNavigationFactory.create());
    // The dynamic form service uses providerHttpClientProvider directly, not the
    // provideApiKtorProvider client, together with the request body helper.
    this.dynamicFormKtorServiceProvider = DynamicFormApiFactory.create(providerHttpClientProvider, requestBodyJvmUtilsProvider);
    // Must come after the service field above. This repository combines serialization, the generic
    // form submitter and the dynamic form service.
    this.dynamicFormApiRepositoryProvider = DynamicFormRepositoryFactory.create(provideSerializationProvider, formApiServiceKtorProvider, dynamicFormKtorServiceProvider);
    // Comes after both the review repository and the dynamic form repository, which it reads.
    // DynamicFormNavigationRouterFactory.create() is called anew in each statement that needs it.
    this.provideDetailWriteReviewViewModelProvider = DetailWriteReviewViewModelFactory.create(userWebMergeRepositoryProvider, detailReviewApiRepositoryProvider, webNavigationProvider, ProviderFactory.getInstance(), serverConfigLocalRepositoryProvider, DynamicFormNavigationRouterFactory.create(), dynamicFormApiRepositoryProvider);
    this.provideInfoWithActionDialogViewModelProvider = InfoWithActionDialogViewModelFactory.create(actionResolverWithExceptionProvider);
    this.provideInfoDialogViewModelProvider = InfoDialogViewModelFactory.create(actionResolverWithExceptionProvider);
    // Unlike the two plain info dialogs above, which need only the action resolver, the form
    // variant also takes dialogApiRepositoryProvider, which is read but not built here.
    this.provideInfoFromFormDialogViewModelProvider = InfoFromFormDialogViewModelFactory.create(dialogApiRepositoryProvider, actionResolverWithExceptionProvider);
    // The discussion repository is wrapped by hu.e_2.b. The router on the next line is derived
    // from it, so it must be stored first.
    this.discussionApiRepositoryProvider = hu.e_2.b(DiscussionRepositoryProvider.create(provideDiscussionKtorServiceProvider = DiscussionServiceProvider.create(provideSvcKtorProvider)));
    // DiscussionRepositoryFactory turns the discussion repository provider into the provider
    // stored as a DiscussionNavigator.
    this.discussionRouterProvider = DiscussionRepositoryFactory.create(discussionApiRepositoryProvider);
    // The posts and write-post factories share the discussion repository, web repository,
    // resolver, web navigation and server config. Only the posts factory takes the router, and
    // only the write-post factory takes the user repository.
    this.provideDiscussionPostsViewModelProvider = DiscussionPostsViewModelProvider.create(discussionApiRepositoryProvider, webApiRepositoryProvider, actionResolverWithExceptionProvider, webNavigationProvider, discussionRouterProvider, serverConfigLocalRepositoryProvider);
    this.provideDiscussionWritePostViewModelProvider = DiscussionWritePostViewModelProvider.create(discussionApiRepositoryProvider, userWebMergeRepositoryProvider, webApiRepositoryProvider, actionResolverWithExceptionProvider, webNavigationProvider, serverConfigLocalRepositoryProvider);
    // Built from the context and the file-provider utilities; both the dynamic form and
    // image-picker view models below read it.
    this.dynamicFormFileHelperProvider = DynamicFormFileHelperFactory.create(provideContextProvider, provideFileProvidersUtilsProvider);
    this.provideDynamicFormViewModelProvider = DynamicFormViewModelFactory.create(dynamicFormFileHelperProvider, DynamicFormNavigationRouterFactory.create(), dynamicFormApiRepositoryProvider, actionResolverWithExceptionProvider, requestBodyJvmUtilsProvider);
    this.provideDynamicFormPickImageViewModelProvider = DynamicFormPickImageViewModelFactory.create(dynamicFormFileHelperProvider, requestBodyJvmUtilsProvider);
    // The feedback service uses provideApiKtorProvider, stored with the review chain above, and
    // its repository also takes the form submitter.
    this.feedbackApiRepositoryProvider = FeedbackApiFactory.create(provideFeedbackKtorServiceProvider = FeedbackKtorServiceFactory.create(provideApiKtorProvider), formApiServiceKtorProvider);
    this.provideFeedbackSectionViewModelProvider = FeedbackSectionViewModelFactory.create(feedbackApiRepositoryProvider, actionResolverWithExceptionProvider, feedbackNavigationProvider, configurationManagerProvider);
    // From the innermost call outward: the default analytics config, the lifecycle log manager
    // (kept in its own field), then the delegate wrapped by hu.e_2.b.
    this.analyticsLifecycleDelegateProvider = hu.e_2.b(AnalyticsLifecycleDelegateFactory.create(lifecycleLogManagerProvider = LifecycleLogManager_Factory.create(DefaultAnalyticsConfig_Factory.create())));
    // Must follow the line above, because it reads analyticsLifecycleDelegateProvider.
    this.provideLifecycleLogProvider = LifecycleLogModule.create(analyticsLifecycleDelegateProvider);
    // The widest factory call here, with ten providers. The lifecycle log provider from the line
    // above is one of them, so this statement must stay after it.
    this.provideFeedbackFormViewModelProvider = FeedbackFormViewModelFactory.create(feedbackApiRepositoryProvider, deviceManagerProvider, appManagerProvider, userWebMergeRepositoryProvider, provideLifecycleLogProvider, netRequestLoggerProvider, remoteConfigProvider, provideFileProvidersUtilsProvider, provideContentResolverProvider, configurationManagerProvider);
    this.providesOrderViewModelProvider = OrderViewModelFactory.create(GalleryNavigationFactory.create());
    // The cart content built from cartModule alone, separate from the context-based cart
    // repository, feeds the title repository wrapped by hu.k_2.a. That repository is stored
    // inline, and the section list view model on the next line reuses it.
    this.provideLocalTitleViewModelProvider = LocalTitleViewModelProvider.create(provideLocalTitleRepositoryProvider = hu.k_2.a(LocalTitleRepositoryProvider.create(provideCartContentProvider = CartContentFactory.create(cartModule), actionResolverWithExceptionProvider, formApiServiceKtorProvider, provideSettingsFactoryProvider, remoteConfigProvider)), provideCartContentRepositoryProvider, actionResolverWithExceptionProvider, analyticsRouterProvider, SetupProvider.getInstance(), userWebMergeRepositoryProvider, catalogHomepageRouterProvider, shoppingListRouterProvider, remoteConfigProvider);
    this.provideSectionListViewModelProvider = SectionListViewModelProvider.create(provideLocalTitleRepositoryProvider, actionResolverWithExceptionProvider);
    // Reads searchRouterProvider and the ObjectFactory singleton; no repository is built for the
    // toolbar.
    this.provideToolbarViewModelProvider = ToolbarViewModelProvider.create(searchRouterProvider, ObjectFactory.getInstance(), analyticsRouterProvider, userWebMergeRepositoryProvider);
    // The register service is kept in provideRegisterServiceProvider, and its repository also
    // takes the event log helper. The personal data view model reads that repository next.
    this.registerApiRepositoryProvider = RegisterRepositoryFactory.create(provideRegisterServiceProvider = RegisterServiceFactory.create(provideSvcKtorProvider), provideEventLogHelperProvider);
    this.providePersonalDataViewModelProvider = PersonalDataViewModelFactory.create(registerApiRepositoryProvider, DynamicFormNavigationRouterFactory.create(), provideResourceResolverProvider);
    // The app rating service comes from the shared Ktor provider, and its repository is wrapped by
    // hu.k_2.a.
    this.appRatingMergeRepositoryProvider = hu.k_2.a(AppRatingRepositoryFactory.create(provideAppRatingServiceProvider = AppRatingServiceFactory.create(provideSvcKtorProvider)));
    // Rating prefs come only from the settings factory provider; ReaderRepositoryFactory reads
    // them three lines below.
    this.mediaAppRatingPrefsProvider = LocalStoreFactory.create(provideSettingsFactoryProvider);
    // Stored before the reminder factory on the next line, because that factory reads
    // reminderCreatorProvider.
    this.reminderCreatorProvider = ReminderUtilFactory.create(appManagerProvider, provideSystemServiceProvider);
    this.appRatingReminderCreatorProvider = ReminderFactory.create(appManagerProvider, reminderCreatorProvider);
    // Needs the prefs and reminder providers from the three lines above. The result is wrapped by
    // hu.e_2.b and stored in the field the rating view model reads next.
    this.mediaAppRatingHelperProvider = hu.e_2.b(ReaderRepositoryFactory.create(provideContextProvider, mediaAppRatingPrefsProvider, appRatingReminderCreatorProvider));
    this.provideAppRatingViewModelProvider = AppRatingViewModelFactory.create(appRatingMergeRepositoryProvider, userWebMergeRepositoryProvider, appManagerProvider, deviceManagerProvider, mediaAppRatingHelperProvider);
    // The search suggest service and its repository are both built inline and stored; the view
    // model below reads the repository.
    this.suggestApiRepositoryProvider = SearchApiFactory.create(provideSuggestServiceProvider = SearchSuggestServiceFactory.create(provideSvcKtorProvider));
    this.provideSuggestViewModelProvider = SearchSuggestViewModelFactory.create(suggestApiRepositoryProvider, productDetailRouterProvider, productListRouterProvider, webNavigationProvider, analyticsRouterProvider);
    // The JSON serialization factory is wrapped by hu.e_2.b. The satellite service on the next
    // line needs it together with the Retrofit builder stored earlier.
    this.provideJsonSerializationFactoryProvider = hu.e_2.b(JsonSerializationFactoryProvider.create(provideSerializationProvider));
    this.provideSatelliteServiceProvider = SatelliteServiceFactory.create(provideRetrofitApiSvcBuilderProvider, provideJsonSerializationFactoryProvider);
    // The satellite repository combines the context, provideUserNavigationPathProvider and the
    // satellite service, wrapped by hu.k_2.a; the satellite view model depends on it alone.
    this.provideSatelliteRepositoryProvider = hu.k_2.a(SatelliteRepositoryFactory.create(provideContextProvider, provideUserNavigationPathProvider, provideSatelliteServiceProvider));
    this.provideSatelliteViewModelProvider = SatelliteViewModelFactory.create(provideSatelliteRepositoryProvider);
    // The four login and logout factories from here on read loginApiRepositoryProvider or
    // userWebMergeRepositoryProvider plus the ReaderProvider singleton. None of their repositories
    // is built in this method.
    this.provideAdminLoginViewModelProvider = AdminLoginViewModelFactory.create(loginApiRepositoryProvider, ReaderProvider.getInstance(), userWebMergeRepositoryProvider, AuthMessagesProvider.getInstance());
    // userWebMergeRepositoryProvider fills two consecutive parameters of the login factory. The
    // OAuth manager and refresh token providers are also only read here.
    this.provideLoginViewModelProvider = LoginViewModelFactory.create(loginApiRepositoryProvider, ReaderProvider.getInstance(), userWebMergeRepositoryProvider, userWebMergeRepositoryProvider, refreshTokenApiRepositoryProvider, provideEventLogHelperProvider, oAuthManagerProvider, AuthMessagesProvider.getInstance(), analyticsRouterProvider);
    // Logout additionally needs identityLogoutOAuthRepositoryProvider and oAuthManagerProvider,
    // while the compatibility variant below needs only the user repository and ReaderProvider.
    this.provideLogoutViewModelProvider = LogoutViewModelFactory.create(userWebMergeRepositoryProvider, loginApiRepositoryProvider, identityLogoutOAuthRepositoryProvider, oAuthManagerProvider, ReaderProvider.getInstance(), AuthMessagesProvider.getInstance());
    this.provideLogoutCompatViewModelProvider = LogoutCompatViewModelFactory.create(userWebMergeRepositoryProvider, ReaderProvider.getInstance());
    // Captcha requests get their own chain: a no-captcha OkHttp builder over the same client
    // provider, wrapped by hu.e_2.b; a Retrofit builder without captcha that uses the same
    // converter and server config; the captcha service; then the repository. Every intermediate
    // provider is kept in a field.
    this.captchaApiRepositoryProvider = cz.pridador.base.net.repository.NetRepositoryFactory.create(provideCaptchaServiceProvider = CaptchaServiceFactory.create(provideRetrofitApiSvcWithoutCaptchaBuilderProvider = RetrofitApiSvcWithoutCaptchaBuilderFactory.create(networkModule2, provideNoCaptchaOkHttpBuilderProvider = hu.e_2.b(NoCaptchaOkHttpBuilderFactory.create(okHttpProvider, provideOkHttpClientProvider)), alzaApiConverterFactoryProvider, serverConfigLocalRepositoryProvider)));
    // Reads captchaApiRepositoryProvider from the line above plus the event log helper.
    this.providesCaptchaViewModelProvider = CaptchaViewModelFactory.create(captchaApiRepositoryProvider, provideEventLogHelperProvider);
    // The only use of card3DS2AuthenticatorModule here; the authenticator provider is wrapped by
    // hu.e_2.b.
    this.provideCard3DS2AuthenticatorProvider = hu.e_2.b(CardAuthenticatorProviderFactory.create(card3DS2AuthenticatorModule));
    this.deviceFingerprintFromSecureIdProvider = hu.e_2.b(PaymentDataRepositoryFactory.create(deviceManagerProvider));
    // Both the identify-shopper and new-card view models read this repository, which is built from
    // the form submitter and the device fingerprint provider just above.
    this.provideNewPaymentCardRepositoryProvider = NewPaymentCardRepositoryFactory.create(formApiServiceKtorProvider, deviceFingerprintFromSecureIdProvider);
    this.providesIdentifyShopperViewModelProvider = IdentifyShopperViewModelFactory.create(actionResolverWithExceptionProvider, provideCard3DS2AuthenticatorProvider, provideNewPaymentCardRepositoryProvider, provideEventLogHelperProvider);
    // The payment cards service is kept in providePaymentCardsServiceProvider, and the cost
    // estimation repository over it is wrapped by hu.k_2.a.
    this.costEstimationApiRepositoryProvider = hu.k_2.a(CostEstimationApiRepositoryFactory.create(providePaymentCardsServiceProvider = PaymentCardsServiceFactory.create(provideSvcKtorProvider)));
    // Last because it reads both the new card repository and the cost estimation repository stored
    // above.
    this.providesNewPaymentCardViewModelProvider = NewPaymentCardViewModelFactory.create(provideEventLogHelperProvider, actionResolverWithExceptionProvider, provideNewPaymentCardRepositoryProvider, costEstimationApiRepositoryProvider, ServiceProvider.getInstance());
  }
}
