package cz.pridador.media.di;

import android.content.ContentResolver;
import android.content.Context;
import cz.pridador.base.analytics.model.data.LifecycleLogManager;
import cz.pridador.base.analytics.util.LogOpenAppWorker;
import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart;
import cz.pridador.base.cart.content.repository.repository.CartItemsRepository;
import cz.pridador.base.debug.repository.FeatureFlagPersistenceImpl;
import cz.pridador.base.debug.repository.LoginMenuLocalRepository;
import cz.pridador.base.debug.repository.PermissionMenuLocalRepository;
import cz.pridador.base.downloader.downloader.DownloadQueueWorker;
import cz.pridador.base.feedback.util.FeedbackWorker;
import cz.pridador.base.log.event.util.EventLogWorker;
import cz.pridador.base.payment.repository.AfterOrderPaymentRepository;
import cz.pridador.base.paymentcard.navigation.resolver.PaymentCardsIntentWithActionResolver;
import cz.pridador.base.paymentcard.viewmodel.identifyshopper.usecase.Card3DS2AuthenticatorProvider;
import cz.pridador.base.user.web.account.menu.model.AccountUserInfo;
import cz.pridador.base.utils.action.model.data.AppAction;
import cz.pridador.media.navigation.resolver.NotificationNavigationResolver;
import cz.pridador.media.navigation.resolver.OrderDetailRouter;
import cz.pridador.media.settings.repository.NotificationsSettingsLocalRepository;

import medianav.WizardNavigator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Interceptor;

/**
 * Holds one private wrapped reference per dependency the media app component exposes, typed
 * wu.a_2<T>. None of these fields has an initializer, so each one stays null until it is assigned.
 * Reading a field before that point yields null, not an instance.
 */
public final class DaggerMediaAppComponent implements MediaAppComponent {
  private wu.a_2<cz.pridador.base.settings.repository.about.AboutSettingsLocalRepository> aboutSettingsLocalRepositoryProvider;

  /**
   * The field name and the type argument differ here. The field holds a
   * CategoryMenuLocalRepository, not an account menu repository, so match users by the type.
   */
  private wu.a_2<cz.pridador.media.settings.repository.CategoryMenuLocalRepository> accountMenuLocalRepositoryProvider;

  private wu.a_2<cz.pridador.base.action.resolver.di.ActionResolverWithException> actionResolverWithExceptionProvider;

  private wu.a_2<cz.pridador.base.payment.repository.AdyenComplementApiRepository> adyenComplementApiRepositoryProvider;

  private wu.a_2<paymentaction.GooglePayActionResolver> adyenGooglePayActionResolverProvider;

  private wu.a_2<cz.pridador.base.net.util.GsonConverterFactory> alzaApiConverterFactoryProvider;

  private wu.a_2<cz.pridador.base.user.common.util.UserCookieJar> alzaCookieManagerProvider;

  private wu.a_2<cz.pridador.base.lib.net.common.cookies.AlzaCookieStorage> alzaCookieStorageProvider;

  private wu.a_2<cz.pridador.media.common.util.AlzaMediaPrefs> alzaMediaPrefsProvider;

  private wu.a_2<analytics.AnalyticsHelper> analyticsHelperProvider;

  private wu.a_2<cz.pridador.base.analytics.app.AnalyticsLifecycleDelegate> analyticsLifecycleDelegateProvider;

  private wu.a_2<cz.pridador.base.analytics.util.AnalyticsPrefs> analyticsPrefsProvider;

  private wu.a_2<analyticsnav.AnalyticsRouter> analyticsRouterProvider;

  private wu.a_2<urllogger.AnalyticsUrlLoggerInterceptor> analyticsUrlLoggerProvider;

  private wu.a_2<cz.pridador.base.app.navigation.manager.AppManager> appManagerProvider;

  private wu.a_2<cz.pridador.base.apprating.repository.AppRatingRepository> appRatingMergeRepositoryProvider;

  private wu.a_2<apprating.AppRatingReminderCreator> appRatingReminderCreatorProvider;

  private wu.a_2<cz.pridador.base.setup.update.AppUpdateHelper> appUpdateHelperProvider;

  private wu.a_2<cz.pridador.music.navigation.AudioLibraryIntentWithActionResolver> audioLibraryIntentWithActionResolverProvider;

  private wu.a_2<cz.pridador.media.audio.repository.AudioPlayerErrorSource> audioPlayerErrorSourceProvider;

  private wu.a_2<cz.pridador.media.navigation.resolver.AudiobookIntentWithActionResolver> audiobookIntentWithActionResolverProvider;

  private wu.a_2<cz.pridador.media.audio.repository.AudiobookMergeRepository> audiobookMergeRepositoryProvider;

  private wu.a_2<audiobookdb.AudiobookSqliteDriver> audiobookSqliteDriverProvider;

  /**
   * This field holds the AuthRepository type, even though the name says local. Anything assigned
   * here must be an AuthRepository.
   */
  private wu.a_2<cz.pridador.base.auth.repository.AuthRepository> authLocalRepositoryProvider;

  private wu.a_2<authmanager.AuthManager> authManagerProvider;

  private wu.a_2<cz.pridador.base.auth.repository.AuthSettingsPersistence> authSettingsPersistenceProvider;

  private wu.a_2<cz.pridador.base.payment.navigation.DefaultPaymentResultNavigator> basePaymentResultNavigatorProvider;

  private wu.a_2<cz.pridador.catalog.detail.misc.repository.devicecomparation.BetterDeviceComparationRepository> betterDeviceComparationApiRepositoryProvider;

  private wu.a_2<app.settings4.AppSettingsStore> bindAppSettingsRepositoryProvider;

  private wu.a_2<cz.pridador.base.repository.utils.settings.SettingsPersistenceDelegate.Factory> bindSettingsPersistenceDelegateFactoryProvider;

  private wu.a_2<cz.pridador.base.net.repository.CaptchaApiRepository> captchaApiRepositoryProvider;

  private wu.a_2<cz.pridador.base.paymentcard.navigation.resolver.CardPaymentActionResolver> cardPaymentActionResolverProvider;

  private wu.a_2<cz.pridador.catalog.availability.repository.CatalogAvailabilityApiRepository> catalogAvailabilityApiRepositoryProvider;

  private wu.a_2<availabilitynav.CatalogAvailabilityNavigation> catalogAvailabilityNavigationProvider;

  private wu.a_2<cz.pridador.catalog.homepage.navigation.CatalogRouter> catalogHomepageRouterProvider;

  private wu.a_2<catalogresolver.CatalogNotificationResolver> catalogNotificationResolverProvider;

  private wu.a_2<catalogresolver.CategoryRouter> categoryActionResolverProvider;

  private wu.a_2<catalogresolver.CommodityGroupRouter> commodityGroupActionResolverProvider;

  private wu.a_2<cz.pridador.base.config.util.ConfigPrefs> configPrefsProvider;

  private wu.a_2<configuration.ConfigurationManager> configurationManagerProvider;

  private wu.a_2<cz.pridador.base.contact.repository.contact.ContactApiRepository> contactMenuApiRepositoryProvider;

  private wu.a_2<cz.pridador.base.paymentcard.repository.CostEstimationApiRepository> costEstimationApiRepositoryProvider;

  private wu.a_2<cz.pridador.base.settings.repository.country.CountryMenuLocalRepository> countrySettingsMenuLocalRepositoryProvider;

  private wu.a_2<cz.pridador.base.setup.util.SetupLocaleManager> countrySetupLocaleManagerProvider;

  private wu.a_2<cz.pridador.base.debug.repository.DebugLocalRepository> debugLocalRepositoryProvider;

  private wu.a_2<cz.pridador.base.debug.repository.DebugMenuLocalRepository> debugMenuLocalRepositoryProvider;

  private wu.a_2<cz.pridador.base.debug.repository.DebugSettingsPersistence> debugSettingsPersistenceProvider;

  private wu.a_2<cz.pridador.catalog.detail.deliveryavail.repository.GalsaLixApiRepository> galsaLixApiRepositoryProvider;

  private wu.a_2<cz.pridador.base.delivery.suggest.api.DeliverySuggestApiRepository> deliverySuggestApiRepositoryProvider;

  private wu.a_2<accessories.DetailAccessoriesActionResolver> detailAccessoriesActionResolverProvider;

  private wu.a_2<detailparam.DetailParamLocalRepository> detailParamLocalRepositoryProvider;

  private wu.a_2<cz.pridador.catalog.detail.productlist.repository.DetailProductListApiRepository> detailProductListApiRepositoryProvider;

  private wu.a_2<cz.pridador.catalog.detail.review.repository.DetailReviewApiRepository> detailReviewApiRepositoryProvider;

  private wu.a_2<app.review.navigation.DetailReviewRouter> detailReviewRouterProvider;

  /**
   * The name describes a source, but the type is only DeviceFingerprintRepository. Any
   * implementation of that type fits this field.
   */
  private wu.a_2<cz.pridador.base.payment.repository.DeviceFingerprintRepository> deviceFingerprintFromSecureIdProvider;

  /**
   * The name says repository, but the field holds a DeviceInfoProvider. Its users see only that
   * type.
   */
  private wu.a_2<devicerepo.DeviceInfoProvider> deviceLocalRepositoryProvider;

  private wu.a_2<device.DeviceManager> deviceManagerProvider;

  private wu.a_2<cz.pridador.base.dialog.repository.DialogApiRepository> dialogApiRepositoryProvider;

  private wu.a_2<cz.pridador.catalog.detail.discussion.repository.DiscussionApiRepository> discussionApiRepositoryProvider;

  private wu.a_2<discussionnav.DiscussionRouter> discussionRouterProvider;

  private wu.a_2<medianav.DownloadRouter> downloadRouterProvider;

  private wu.a_2<cz.pridador.base.downloader.downloader.DownloaderManager> downloaderManagerProvider;

  private wu.a_2<cz.pridador.base.downloader.repository.DownloaderRepository> downloaderRepositoryProvider;

  private wu.a_2<downloaderdb.DownloaderSqliteDriver> downloaderSqliteDriverProvider;

  private wu.a_2<cz.pridador.base.dynamicform.repository.DynamicFormApiRepository> dynamicFormApiRepositoryProvider;

  private wu.a_2<dynamicform.ImageFileHelper> dynamicFormFileHelperProvider;

  private wu.a_2<cz.pridador.base.dynamicform.api.DynamicFormKtorService> dynamicFormKtorServiceProvider;

  /**
   * Despite the "emptyCart" name, this holds a CartProductRouter. The name does not limit it to
   * the empty cart case.
   */
  private wu.a_2<cartnav.CartProductRouter> emptyCartContentRouterProvider;

  private wu.a_2<eshopnav.EshopRouter> eshopRouterProvider;

  private wu.a_2<cz.pridador.base.log.event.web.repository.EventLogWebApiRepository> eventLogWebApiRepositoryProvider;

  /**
   * The six factory fields differ only by a numeric suffix. Each suffix is tied to its own type
   * argument: AssistedWorker, AppWorker, LogOpenAppWorker, DownloadQueueWorker, EventLogWorker and
   * FeedbackWorker factories. Renumbering them means checking every reference against the type,
   * because the name alone gives no clue.
   */
  private wu.a_2<assisted.AssistedWorker.Factory> factoryProvider;

  private wu.a_2<workers.AppWorker.Factory> factoryProvider2;

  private wu.a_2<LogOpenAppWorker.Factory> factoryProvider3;

  private wu.a_2<DownloadQueueWorker.Factory> factoryProvider4;

  private wu.a_2<EventLogWorker.Factory> factoryProvider5;

  private wu.a_2<FeedbackWorker.Factory> factoryProvider6;

  private wu.a_2<app.factory.injection.ProductPaymentActionResolver> fastOrderActionResolverProvider;

  private wu.a_2<cz.pridador.base.payment.repository.FastOrderApiRepository> fastOrderApiRepositoryProvider;

  private wu.a_2<cz.pridador.base.fcm.util.fcm.FcmAuthorizationListener> fcmAuthorizationListenerProvider;

  private wu.a_2<cz.pridador.base.fcm.util.fcm.FcmManager> fcmManagerProvider;

  private wu.a_2<cz.pridador.base.fcm.repository.FcmRepository> fcmRepositoryProvider;

  /**
   * This field and the next are typed with concrete implementation classes, not interfaces.
   * Swapping in another feature flag implementation therefore changes these field types too.
   */
  private wu.a_2<cz.pridador.base.debug.repository.FeatureFlagRepositoryImpl> featureFlagListLocalRepositoryProvider;

  private wu.a_2<FeatureFlagPersistenceImpl> featureFlagPrefsPersistenceProvider;

  private wu.a_2<cz.pridador.base.feedback.api.FeedbackApiRepository> feedbackApiRepositoryProvider;

  private wu.a_2<cz.pridador.base.feedback.navigation.FeedbackNavigation> feedbackNavigationProvider;

  private wu.a_2<cz.pridador.base.feedback.util.FeedbackPrefs> feedbackPrefsProvider;

  private wu.a_2<cz.pridador.base.downloader.downloader.FileManager> fileManagerProvider;

  private wu.a_2<cz.pridador.base.analytics.firebase.EshopAnalytics> firebaseHelperProvider;

  private wu.a_2<cz.pridador.base.form.api.FormApiServiceKtor> formApiServiceKtorProvider;

  /**
   * These four fields all have the type List<Interceptor>, so the compiler cannot catch an
   * assignment into the wrong one. Only the names keep request apart from response and app chains
   * apart from network chains. Each list keeps its order, unlike the Set<Interceptor> field
   * further down.
   */
  private wu.a_2<List<Interceptor>> getRequestAppInterceptors$net_releaseProvider;

  private wu.a_2<List<Interceptor>> getRequestNetworkInterceptors$net_releaseProvider;

  private wu.a_2<List<Interceptor>> getResponseAppInterceptors$net_releaseProvider;

  private wu.a_2<List<Interceptor>> getResponseNetworkInterceptor$net_releaseProvider;

  private wu.a_2<homepageresolver.HomepageActionResolver> homepageActionResolverProvider;

  private wu.a_2<app.homepage.navigation.HomepageNotificationResolver> homepageNotificationResolverProvider;

  private wu.a_2<homepageresolver.RefineListRouter> homepageSectionActionResolverProvider;

  private wu.a_2<cz.pridador.base.identity.login.repository.LogoutSignalRepository> identityLogoutOAuthRepositoryProvider;

  private wu.a_2<app.user.web.AuthUserInterceptor> identitySetterInterceptorProvider;

  private wu.a_2<cz.pridador.base.dialog.navigation.resolver.InfoDialogDelegate> infoDialogResolverProvider;

  private wu.a_2<cz.pridador.base.net.api.twofactor.TwoFactorApiRepository> initTwoFactorApiRepositoryProvider;

  private wu.a_2<cz.pridador.base.delegate.activity.ActivityDelegate.InjectValuesWrapper> injectValuesWrapperProvider;

  private wu.a_2<cz.pridador.base.net.repository.InterceptorApiRepository> interceptorApiRepositoryProvider;

  private wu.a_2<cz.pridador.base.payment.viewmodel.googlepay.usecase.IsReadyToPayGooglePayUseCase> isReadyToPayGooglePayUseCaseProvider;

  private wu.a_2<cz.pridador.media.navigation.resolver.LaunchMediaIntentActionResolver> launchMediaIntentActionResolverProvider;

  private wu.a_2<LifecycleLogManager> lifecycleLogManagerProvider;

  /**
   * The name says action resolver, but the field holds a homepageresolver.XLocalTitleMeta. Go by
   * that type.
   */
  private wu.a_2<homepageresolver.XLocalTitleMeta> localTitleActionResolverProvider;

  private wu.a_2<cz.pridador.catalog.homepage.repository.LocalTitleSettingsPersistence> localTitleSettingsPersistenceProvider;

  private wu.a_2<localenav.LocaleChangedFromSettingsRouter> localeChangedFromSettingsRouterProvider;

  private wu.a_2<cz.pridador.base.settings.repository.locale.LocaleLocalRepository> localeLocalRepositoryProvider;

  private wu.a_2<cz.pridador.base.settings.repository.locale.LocaleSettingsLocalRepository> localeSettingsLocalRepositoryProvider;

  private wu.a_2<cz.pridador.base.user.common.util.LanguageDelegate> localeUserManagerProvider;

  private wu.a_2<cz.pridador.base.location.repository.LocationGpsPositionRepository> locationGpsPositionRepositoryProvider;

  private wu.a_2<cz.pridador.base.location.repository.LocationSettingsPrefsPersistence> locationSettingsPrefsPersistenceProvider;

  private wu.a_2<cz.pridador.base.identity.login.repository.LoginApiRepository> loginApiRepositoryProvider;

  private wu.a_2<LoginMenuLocalRepository> loginMenuLocalRepositoryProvider;

  private wu.a_2<cz.pridador.catalog.detail.common.repository.peltavio.PeltaVioApiRepository> peltaVioApiRepositoryProvider;

  /**
   * The map values are wrapped in the same wu.a_2 type as the fields themselves. A resolver is
   * found by its String key and then taken from its wrapper. With a Map, a duplicate key keeps
   * only one wrapper for that key. A key with no entry gives null from get.
   */
  private wu.a_2<Map<String, wu.a_2<cz.pridador.base.action.resolver.di.ActionResolver>>> mapOfStringAndProviderOfActionResolverProvider;

  /**
   * The name mentions an activity delegate router, but the field holds
   * app.di2.SearchToolbarDelegates.
   */
  private wu.a_2<app.di2.SearchToolbarDelegates> mediaActivityDelegateRouterProvider;

  private wu.a_2<mediarating.AppRatingInfoDelegate> mediaAppRatingHelperProvider;

  private wu.a_2<mediarating.MediaAppRatingPrefs> mediaAppRatingPrefsProvider;

  /**
   * This holds a medianav.AllScreenDelegate, not a type named for app rating routing.
   */
  private wu.a_2<medianav.AllScreenDelegate> mediaAppRatingRouterProvider;

  private wu.a_2<contactnav.ContactRouter> mediaContactMenuNavigationRouterProvider;

  private wu.a_2<cz.pridador.media.settings.repository.MediaCountryApiRepository> mediaCountryApiRepositoryProvider;

  private wu.a_2<cz.pridador.media.settings.repository.MediaDownloadLocalRepository> mediaDownloadLocalRepositoryProvider;

  private wu.a_2<medianav.MediaDownloadRouter> mediaDownloadRouterProvider;

  /**
   * The field name points to download settings, but the type is OrderDetailNavigator. Anything
   * read from this field is an order detail navigator.
   */
  private wu.a_2<cz.pridador.media.settings.repository.OrderDetailNavigator> mediaDownloadSettingsLocalRepositoryProvider;

  private wu.a_2<mediahome.MediaHomeProxyConfig> mediaHomeProxyConfigProvider;

  private wu.a_2<NotificationNavigationResolver> mediaNotificationResolverProvider;

  private wu.a_2<medianav.OAuthConfigurationManager> mediaOAuthConfigurationManagerProvider;

  private wu.a_2<cz.pridador.media.di.catalog.MediaProductDetailConfig> mediaProductDetailConfigProvider;

  private wu.a_2<eshopnav.MediaNavigationRouter> mediaRouterProvider;

  private wu.a_2<wizardapi.MediaWizardApi> mediaWizardApiProvider;

  private wu.a_2<WizardNavigator> mediaWizardNavigationRouterProvider;

  private wu.a_2<wizardrepo.MediaWizardRepository> mediaWizardRepositoryProvider;

  private wu.a_2<cz.pridador.media.android.migration.repository.MigrationSettingsPersistence> migrationSettingsPersistenceProvider;

  private wu.a_2<music.AudioAuthorizationListener> musicAuthorizationListenerProvider;

  /**
   * This is a Set, so an interceptor is stored at most once, and the Set type makes no order
   * promise. Code that depends on interceptor order should use the List fields above instead.
   */
  private wu.a_2<Set<Interceptor>> namedSetOfInterceptorProvider;

  /**
   * Holds a Set of strings, so duplicate values collapse into one entry.
   */
  private wu.a_2<Set<String>> namedSetOfStringProvider;

  private wu.a_2<cz.pridador.base.net.util.NetRequestLogger> netRequestLoggerProvider;

  private wu.a_2<cz.pridador.base.notification.navigation.manager.NotificationAnalyticsManager> notificationAnalyticsManagerProvider;

  private wu.a_2<cz.pridador.base.notification.navigation.manager.NotificationManager> notificationManagerProvider;

  private wu.a_2<cz.pridador.base.notification.repository.NotificationPersistence> notificationPersistenceProvider;

  private wu.a_2<NotificationsSettingsLocalRepository> notificationsSettingsLocalRepositoryProvider;

  private wu.a_2<cz.pridador.base.identity.login.oauth.OAuthManager> oAuthManagerProvider;

  private wu.a_2<mapresolver.OpenMapAppActionResolver> openMapAppActionResolverProvider;

  private wu.a_2<OrderDetailRouter> orderDetailActionResolverProvider;

  private wu.a_2<cz.pridador.base.payment.navigation.OrderPaymentResponseNavigator> orderPaymentResponseNavigatorProvider;

  private wu.a_2<catalogresolver.LinkResolver> packActionResolverProvider;

  private wu.a_2<cz.pridador.base.paymentcard.navigation.resolver.PaymentCardNotificationResolver> paymentCardNotificationResolverProvider;

  private wu.a_2<PaymentCardsIntentWithActionResolver> paymentCardsIntentWithActionResolverProvider;

  private wu.a_2<cz.pridador.base.paymentcard.repository.PaymentCardsMergeRepository> paymentCardsMergeRepositoryProvider;

  private wu.a_2<cz.pridador.base.payment.navigation.PaymentRouter> paymentRouterProvider;

  private wu.a_2<cz.pridador.base.app.navigation.manager.PermissionManager> permissionManagerProvider;

  private wu.a_2<PermissionMenuLocalRepository> permissionMenuLocalRepositoryProvider;

  private wu.a_2<cz.pridador.base.app.util.PermissionSettingsPersistence> permissionPrefsProvider;

  private wu.a_2<cz.pridador.media.audio.repository.PlayerSettingsPersistence> playerSettingsPersistenceProvider;

  private wu.a_2<app.navigation.detail.ProductDetailActionResolver> productDetailActionResolverProvider;

  private wu.a_2<cz.pridador.catalog.product.detail.repository.DetailApiRepository> productDetailApiRepositoryProvider;

  private wu.a_2<productresolver.ProductDetailNotificationResolver> productDetailNotificationResolverProvider;

  private wu.a_2<cz.pridador.catalog.product.detail.util.ProductDetailReminderActions> productDetailReminderActionsProvider;

  private wu.a_2<cz.pridador.catalog.product.detail.util.ProductDetailReminderCreator> productDetailReminderCreatorProvider;

  private wu.a_2<productnav.ProductDetailRouter> productDetailRouterProvider;

  private wu.a_2<productlist.ProductListRepositoryManager> productListRepositoryManagerProvider;

  /**
   * The name says router, but the field holds productlistnav.CatalogConfigMeta.
   */
  private wu.a_2<productlistnav.CatalogConfigMeta> productListRouterProvider;

  private wu.a_2<cz.pridador.catalog.product.detail.repository.ProductPrefsPersistence> productPrefsPersistenceProvider;

  /**
   * The type is ProductDetailRepository, not a settings repository. Users get the product detail
   * repository through this field.
   */
  private wu.a_2<cz.pridador.catalog.product.detail.repository.ProductDetailRepository> productSettingsLocalRepositoryProvider;

  private wu.a_2<productresolver.ProductVariantsActionResolver> productVariantsActionResolverProvider;

  private wu.a_2<cz.pridador.catalog.product.detail.repository.ProductVariantsApiRepository> productVariantsApiRepositoryProvider;

  /**
   * The type argument is fixed to AccountUserInfo. An account loader for any other user model
   * cannot be stored here.
   */
  private wu.a_2<cz.pridador.base.account.menu.repository.AccountLoader<AccountUserInfo>> provideAccountRepositoryProvider;

  /**
   * This field and provideCatalogUriResolverProvider share the type UriNavigator. Only the field
   * name tells the account resolver from the catalog one, so swapping them compiles without error.
   */
  private wu.a_2<app.navigation3.UriNavigator> provideAccountUriResolverProvider;

  /**
   * Every view model factory field is typed ViewModelFactory<?>. The type does not say which view
   * model a factory builds, so any of these fields can hold any factory. The field name is the
   * only record of which screen each one serves.
   */
  private wu.a_2<cz.pridador.base.mvi.viewmodel.ViewModelFactory<?>> provideAdminLoginViewModelProvider;

  private wu.a_2<AfterOrderPaymentRepository> provideAfterOrderPaymentRepositoryProvider;

  private wu.a_2<cz.pridador.base.payment.api.AfterOrderPaymentService> provideAfterOrderPaymentServiceProvider;

  private wu.a_2<cz.pridador.base.mvi.viewmodel.ViewModelFactory<?>> provideAgeVerificationViewModelProvider;

  private wu.a_2<cz.pridador.base.mvi.viewmodel.ViewModelFactory<?>> provideAlzaNeoViewModelProvider;

  private wu.a_2<cz.pridador.base.analytics.api.AnalyticsService> provideAnalyticsServiceProvider;

  private wu.a_2<sqldriver.AndroidSqlDriver> provideAndroidSqlDriverProvider;

  private wu.a_2<io.ktor.client.HttpClient> provideApiKtorProvider;

  private wu.a_2<filesystem.AppFileSystem> provideAppFileSystemProvider;

  private wu.a_2<cz.pridador.base.apprating.api.AppRatingService> provideAppRatingServiceProvider;

  private wu.a_2<cz.pridador.base.mvi.viewmodel.ViewModelFactory<?>> provideAppRatingViewModelProvider;

  private wu.a_2<cz.pridador.base.app.repository.AppRepository> provideAppRepositoryProvider;

  private wu.a_2<cz.pridador.base.api.net.api.util.AppUpdateDialog> provideAppUpdateDialogProvider;

  private wu.a_2<cz.pridador.base.mvi.viewmodel.ViewModelFactory<?>> provideAppUpdateViewModelProvider;

  private wu.a_2<audioplayer.AudioPlayer> provideAudioPlayerProvider;

  private wu.a_2<cz.pridador.media.audio.api.AudiobookApiService> provideAudiobookApiServiceProvider;

  private wu.a_2<audiobookdb.AudiobookDatabase> provideAudiobookDatabaseProvider;

  private wu.a_2<cz.pridador.base.mvi.viewmodel.ViewModelFactory<?>> provideAudiobookDetailViewModelProvider;

  private wu.a_2<cz.pridador.base.mvi.viewmodel.ViewModelFactory<?>> provideAudiobookLibraryViewModelProvider;

  private wu.a_2<cz.pridador.base.mvi.viewmodel.ViewModelFactory<?>> provideAuthInfoViewModelProvider;

  private wu.a_2<cz.pridador.base.mvi.viewmodel.ViewModelFactory<?>> provideAuthViewModelProvider;

  private wu.a_2<net.openid.appauth.AuthorizationService> provideAuthorizationServiceProvider;

  /**
   * The type argument r.e_2 is used as it stands. Only the field name links it to biometrics.
   */
  private wu.a_2<r.e_2> provideBiometricManagerProvider;

  private wu.a_2<buycommon.BuyCommonRepository> provideBuyCommonRepositoryProvider;

  private wu.a_2<cz.pridador.base.api.net.api.util.CaptchaDialog> provideCaptchaDialogProvider;

  private wu.a_2<captcha.CaptchaService> provideCaptchaServiceProvider;

  private wu.a_2<Card3DS2AuthenticatorProvider> provideCard3DS2AuthenticatorProvider;

  /**
   * The wrapped value is a kotlinx.coroutines.flow.i_2 over Map<AppAction, AmountInCart>. Cart
   * amounts are keyed by AppAction, so each action maps to one amount.
   */
  private wu.a_2<kotlinx.coroutines.flow.i_2<Map<AppAction, AmountInCart>>> provideCartContentProvider;

  private wu.a_2<CartItemsRepository> provideCartContentRepositoryProvider;

  private wu.a_2<app.navigation3.UriNavigator> provideCatalogUriResolverProvider;

  private wu.a_2<cz.pridador.base.mvi.viewmodel.ViewModelFactory<?>> provideCategoryAvailabilityFilterViewModelProvider;

  private wu.a_2<cz.pridador.base.mvi.viewmodel.ViewModelFactory<?>> provideCategoryVoucherAvailabilityFilterViewModelProvider;

  private wu.a_2<configrepo.ConfigurationRepository> provideConfigurationRepositoryProvider;

  private wu.a_2<cz.pridador.base.contact.api.ContactService> provideContactServiceProvider;

  /**
   * ContentResolver and Context are held like every other dependency here, behind the same wrapper
   * type.
   */
  private wu.a_2<ContentResolver> provideContentResolverProvider;

  private wu.a_2<Context> provideContextProvider;

  private wu.a_2<cz.pridador.base.settings.api.country.CountryKtorService> provideCountryKtorServiceProvider;

  private wu.a_2<cz.pridador.base.mvi.viewmodel.ViewModelFactory<?>> provideCountrySettingsViewModelProvider;

  private wu.a_2<cz.pridador.media.android.migration.db.migration.DatabaseMigrationProvider> provideDatabaseMigrationProvider;

  private wu.a_2<cz.pridador.base.mvi.viewmodel.ViewModelFactory<?>> provideDebugLoginViewModelProvider;

  private wu.a_2<cz.pridador.base.mvi.viewmodel.ViewModelFactory<?>> provideDebugViewModelProvider;

  private wu.a_2<cz.pridador.base.mvi.viewmodel.ViewModelFactory<?>> provideDelayedPaymentViewModelProvider;

  private wu.a_2<cz.pridador.catalog.detail.deliveryavail.api.GalsaLixService> provideDeliveryAvailServiceProvider;

  private wu.a_2<cz.pridador.base.mvi.viewmodel.ViewModelFactory<?>> provideDeliveryAvailViewModelProvider;

  private wu.a_2<cz.pridador.base.delivery.suggest.api.DeliverySuggestKtorService> provideDeliverySuggestKtorServiceProvider;

  private wu.a_2<cz.pridador.base.mvi.viewmodel.ViewModelFactory<?>> provideDeliverySuggestViewModelProvider;

  private wu.a_2<cz.pridador.base.mvi.viewmodel.ViewModelFactory<?>> provideDeliveryTimeViewModelProvider;
}
