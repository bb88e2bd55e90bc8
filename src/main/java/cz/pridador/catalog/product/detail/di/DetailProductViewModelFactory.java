/*
 * Supplies Dagger with the ViewModelCreator that
 * ProductDetailModule.providesDetailProductViewModel builds from 44 dependencies: repositories,
 * navigation types, analytics, logging, reminder, settings, configuration and flag objects. The
 * constructor stores one provider per dependency. get() resolves all 44 in a fixed order and
 * passes them to the static provideDetailProductViewModel, which forwards them unchanged to the
 * module and rejects a null result. create() only wraps the constructor. The argument order is the
 * same in the constructor, create(), provideDetailProductViewModel and the module call, so a
 * change to one list has to be made in all four.
 */
package cz.pridador.catalog.product.detail.di;

import app.analytics2.AnalyticsTracker;

import app.cart.CartPurchaseService;

import navigation.catalog.CatalogNavigation;

import chat.button.ChatButtonStore;

import app.comparison.ComparisonRepository;

import navigation.comparison.ComparisonNavigation;

import web.url.UrlConnector;

import cz.pridador.base.cart.content.repository.repository.CartItemsRepository;

import cz.pridador.base.config.RemoteConfig2;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

import cz.pridador.base.reminder.util.ReminderAlarmScheduler;

import cz.pridador.base.serverconfig.repository.ServerRepository;

import cz.pridador.base.user.web.repository.UserWebRepository;

import cz.pridador.catalog.detail.common.repository.peltavio.PeltaVioRepository;

import cz.pridador.catalog.detail.productlist.repository.DetailProductListRepository;

import cz.pridador.catalog.detail.review.repository.DetailReviewApiRepository;

import cz.pridador.catalog.product.detail.repository.ProductDetailRepository;

import cz.pridador.catalog.product.detail.repository.ProductDetailSettingsRepository;

import cz.pridador.catalog.product.detail.util.ProductDetailReminderActions;

import cz.pridador.catalog.product.detail.util.ProductDetailReminderCreator;

import dagger.internal.Factory;

import dagger.internal.Preconditions;



import delivery.GalsaLixNavigator;

import app.google.DeviceProvider;

import navigation.dialog.DialogNavigation;

import discussion.DiscussionNavigator;

import navigation.dynamicform.DynamicFormNavigation;

import app.feedback.FeedbackNavigation;

import gallery.navigation.GalleryNavigator;

import router.CatalogHomepageNavigationRouter;

import javax.inject.Provider;

import app.navigation.library.LibraryNavigation;

import app.logging.api.EventLogger;

import app.login.LoginNavigation;

import detailmisc.DetailMiscRouter;

import order.OrderNavigation;

import product.navigation.OrderConfirmationNavigation;

import app.navigation.resolve.NavigationActionResolver;

import reviews.navigation.ReviewNavigationRouter;

import com.russhwolf.settings.Settings;

import cz.pridador.catalog.shoppinglist.repository.ShoppingListRepository;

import navigation.shoppinglist.ShoppingListNavigation;

import app.tormelor.TormeLorNavCommands;

import app.verification.AgeVerificationNavigator;

import watchdog.WatchdogNavigationRouter;

import web.WebNavigationRouter;

/**
 * The type is Factory<ViewModelCreator<?>>, so the concrete view model type stays hidden behind
 * the wildcard and callers receive only the creator. Each get() calls the module again, and this
 * class caches nothing between calls.
 */
public final class DetailProductViewModelFactory implements Factory<ViewModelCreator<?>> {
  /**
   * This is the 1st argument of provideDetailProductViewModel. The fields below appear in the same
   * order as the parameters they feed, which is also the order in which get() resolves them.
   */
  private final Provider<ProductDetailRepository> productDetailRepositoryProvider;

  private final Provider<CartItemsRepository> cartItemsRepositoryProvider;

  /**
   * Despite the field name, this holds a CartPurchaseService. It feeds the 3rd parameter,
   * cartPurchaseService.
   */
  private final Provider<CartPurchaseService> cartProvider;

  /**
   * Feeds the 4th parameter, analyticsTracker. The field name and parameter name differ here, so
   * match them by position rather than by name.
   */
  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<DialogNavigation> dialogNavigationProvider;

  private final Provider<WebNavigationRouter> webNavigationRouterProvider;

  private final Provider<DetailMiscRouter> detailMiscRouterProvider;

  private final Provider<LoginNavigation> loginNavigationProvider;

  private final Provider<OrderNavigation> orderNavigationProvider;

  private final Provider<CatalogNavigation> catalogNavigationProvider;

  private final Provider<ReviewNavigationRouter> reviewNavigationRouterProvider;

  private final Provider<DiscussionNavigator> discussionNavigatorProvider;

  private final Provider<WatchdogNavigationRouter> watchdogNavigationRouterProvider;

  private final Provider<ShoppingListNavigation> shoppingListNavigationProvider;

  private final Provider<ComparisonNavigation> comparisonNavigationProvider;

  /**
   * Feeds the 16th parameter. It is a separate type from the CatalogNavigation held by
   * catalogNavigationProvider, which is the 10th parameter.
   */
  private final Provider<CatalogHomepageNavigationRouter> catalogHomepageNavigationRouterProvider;

  private final Provider<GalleryNavigator> galleryNavigatorProvider;

  /**
   * Despite the field name, this is an ordinary Provider whose value is a DeviceProvider instance.
   * That value becomes the 18th parameter, device.
   */
  private final Provider<DeviceProvider> deviceProvider;

  private final Provider<UrlConnector> urlConnectorProvider;

  /**
   * The unqualified FeatureFlags here is a different type from app.debug2.FeatureFlags. That one
   * is not imported and is written in full for debugFeatureFlagsProvider. This value feeds the
   * 20th parameter, featureFlags.
   */
  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<OrderConfirmationNavigation> orderConfirmationNavigationProvider;

  /**
   * UserWebRepository, passed 22nd. It sits between orderConfirmationNavigationProvider (21st) and
   * chatButtonStoreProvider (23rd) in every argument list.
   */
  private final Provider<UserWebRepository> userWebRepositoryProvider;

  private final Provider<ChatButtonStore> chatButtonStoreProvider;

  private final Provider<TormeLorNavCommands> tormeLorNavCommandsProvider;

  private final Provider<AgeVerificationNavigator> ageVerificationNavigatorProvider;

  /**
   * The 26th parameter, reminderActions. Together with reminderCreatorProvider (27th) and
   * reminderUtilProvider (39th), it makes up the three dependencies whose types carry Reminder in
   * their names.
   */
  private final Provider<ProductDetailReminderActions> reminderActionsProvider;

  private final Provider<ProductDetailReminderCreator> reminderCreatorProvider;

  /**
   * The 28th parameter. The homepage transformer factory and the pick-showroom factory in this
   * document also take a NavigationActionResolver.
   */
  private final Provider<NavigationActionResolver> navigationActionResolverProvider;

  private final Provider<GalsaLixNavigator> galsaLixNavigatorProvider;

  private final Provider<LibraryNavigation> libraryNavigationProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<PeltaVioRepository> peltaVioRepositoryProvider;

  /**
   * A DetailProductListRepository, passed 33rd as productListRepository.
   */
  private final Provider<DetailProductListRepository> productListRepositoryProvider;

  private final Provider<ShoppingListRepository> shoppingListRepositoryProvider;

  private final Provider<ComparisonRepository> comparisonRepositoryProvider;

  private final Provider<DynamicFormNavigation> dynamicFormNavigationProvider;

  private final Provider<FeedbackNavigation> feedbackNavigationProvider;

  /**
   * A DetailReviewApiRepository, passed 38th as reviewsRepository.
   */
  private final Provider<DetailReviewApiRepository> reviewsRepositoryProvider;

  /**
   * Despite the field name, this holds a ReminderAlarmScheduler. It feeds the 39th parameter,
   * reminderAlarmScheduler, and is placed well apart from the other two reminder providers.
   */
  private final Provider<ReminderAlarmScheduler> reminderUtilProvider;

  /**
   * Settings.Factory from com.russhwolf.settings, passed 40th. The homepage transformer factory
   * takes the same type.
   */
  private final Provider<Settings.Factory> settingsFactoryProvider;

  /**
   * RemoteConfig2 here, while the homepage transformer factory uses RemoteConfig. These are two
   * distinct imported types, so a value of one cannot be passed for the other. This feeds the 41st
   * parameter, remoteConfig.
   */
  private final Provider<RemoteConfig2> remoteConfigProvider;

  /**
   * ServerRepository, passed 42nd, where the parameter is named serverConfigRepository.
   */
  private final Provider<ServerRepository> serverConfigRepositoryProvider;

  /**
   * Written fully qualified because the simple name FeatureFlags already refers to the type of
   * featureFlagsProvider. This feeds the 43rd parameter, debugFeatureFlags.
   */
  private final Provider<app.debug2.FeatureFlags> debugFeatureFlagsProvider;

  /**
   * The last of the 44 providers and the last argument in every list. A new dependency added after
   * it must be appended at the same end of the constructor, create(),
   * provideDetailProductViewModel and the module call.
   */
  private final Provider<ProductDetailSettingsRepository> productDetailSettingsRepositoryProvider;

  /**
   * Stores each provider without calling it, so building this factory resolves no dependency.
   * Dependencies are fetched only when get() runs.
   */
  public DetailProductViewModelFactory(
      Provider<ProductDetailRepository> productDetailRepositoryProvider,
      Provider<CartItemsRepository> cartItemsRepositoryProvider,
      Provider<CartPurchaseService> cartProvider, Provider<AnalyticsTracker> analyticsProvider,
      Provider<DialogNavigation> dialogNavigationProvider,
      Provider<WebNavigationRouter> webNavigationRouterProvider,
      Provider<DetailMiscRouter> detailMiscRouterProvider,
      Provider<LoginNavigation> loginNavigationProvider,
      Provider<OrderNavigation> orderNavigationProvider,
      Provider<CatalogNavigation> catalogNavigationProvider,
      Provider<ReviewNavigationRouter> reviewNavigationRouterProvider,
      Provider<DiscussionNavigator> discussionNavigatorProvider,
      Provider<WatchdogNavigationRouter> watchdogNavigationRouterProvider,
      Provider<ShoppingListNavigation> shoppingListNavigationProvider,
      Provider<ComparisonNavigation> comparisonNavigationProvider,
      Provider<CatalogHomepageNavigationRouter> catalogHomepageNavigationRouterProvider,
      Provider<GalleryNavigator> galleryNavigatorProvider, Provider<DeviceProvider> deviceProvider,
      Provider<UrlConnector> urlConnectorProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<OrderConfirmationNavigation> orderConfirmationNavigationProvider,
      Provider<UserWebRepository> userWebRepositoryProvider,
      Provider<ChatButtonStore> chatButtonStoreProvider,
      Provider<TormeLorNavCommands> tormeLorNavCommandsProvider,
      Provider<AgeVerificationNavigator> ageVerificationNavigatorProvider,
      Provider<ProductDetailReminderActions> reminderActionsProvider,
      Provider<ProductDetailReminderCreator> reminderCreatorProvider,
      Provider<NavigationActionResolver> navigationActionResolverProvider,
      Provider<GalsaLixNavigator> galsaLixNavigatorProvider,
      Provider<LibraryNavigation> libraryNavigationProvider,
      Provider<EventLogger> eventLoggerProvider,
      Provider<PeltaVioRepository> peltaVioRepositoryProvider,
      Provider<DetailProductListRepository> productListRepositoryProvider,
      Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      Provider<ComparisonRepository> comparisonRepositoryProvider,
      Provider<DynamicFormNavigation> dynamicFormNavigationProvider,
      Provider<FeedbackNavigation> feedbackNavigationProvider,
      Provider<DetailReviewApiRepository> reviewsRepositoryProvider,
      Provider<ReminderAlarmScheduler> reminderUtilProvider,
      Provider<Settings.Factory> settingsFactoryProvider,
      Provider<RemoteConfig2> remoteConfigProvider,
      Provider<ServerRepository> serverConfigRepositoryProvider,
      Provider<app.debug2.FeatureFlags> debugFeatureFlagsProvider,
      Provider<ProductDetailSettingsRepository> productDetailSettingsRepositoryProvider) {
    // Each final field must be assigned exactly once here, or the class does not compile. Adding a
    // dependency therefore means adding a field, a constructor parameter and an assignment.
    this.productDetailRepositoryProvider = productDetailRepositoryProvider;
    this.cartItemsRepositoryProvider = cartItemsRepositoryProvider;
    this.cartProvider = cartProvider;
    this.analyticsProvider = analyticsProvider;
    this.dialogNavigationProvider = dialogNavigationProvider;
    this.webNavigationRouterProvider = webNavigationRouterProvider;
    this.detailMiscRouterProvider = detailMiscRouterProvider;
    this.loginNavigationProvider = loginNavigationProvider;
    this.orderNavigationProvider = orderNavigationProvider;
    this.catalogNavigationProvider = catalogNavigationProvider;
    this.reviewNavigationRouterProvider = reviewNavigationRouterProvider;
    this.discussionNavigatorProvider = discussionNavigatorProvider;
    this.watchdogNavigationRouterProvider = watchdogNavigationRouterProvider;
    this.shoppingListNavigationProvider = shoppingListNavigationProvider;
    this.comparisonNavigationProvider = comparisonNavigationProvider;
    this.catalogHomepageNavigationRouterProvider = catalogHomepageNavigationRouterProvider;
    this.galleryNavigatorProvider = galleryNavigatorProvider;
    this.deviceProvider = deviceProvider;
    this.urlConnectorProvider = urlConnectorProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.orderConfirmationNavigationProvider = orderConfirmationNavigationProvider;
    this.userWebRepositoryProvider = userWebRepositoryProvider;
    this.chatButtonStoreProvider = chatButtonStoreProvider;
    this.tormeLorNavCommandsProvider = tormeLorNavCommandsProvider;
    this.ageVerificationNavigatorProvider = ageVerificationNavigatorProvider;
    this.reminderActionsProvider = reminderActionsProvider;
    this.reminderCreatorProvider = reminderCreatorProvider;
    this.navigationActionResolverProvider = navigationActionResolverProvider;
    this.galsaLixNavigatorProvider = galsaLixNavigatorProvider;
    this.libraryNavigationProvider = libraryNavigationProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.peltaVioRepositoryProvider = peltaVioRepositoryProvider;
    this.productListRepositoryProvider = productListRepositoryProvider;
    this.shoppingListRepositoryProvider = shoppingListRepositoryProvider;
    this.comparisonRepositoryProvider = comparisonRepositoryProvider;
    this.dynamicFormNavigationProvider = dynamicFormNavigationProvider;
    this.feedbackNavigationProvider = feedbackNavigationProvider;
    this.reviewsRepositoryProvider = reviewsRepositoryProvider;
    this.reminderUtilProvider = reminderUtilProvider;
    this.settingsFactoryProvider = settingsFactoryProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.serverConfigRepositoryProvider = serverConfigRepositoryProvider;
    this.debugFeatureFlagsProvider = debugFeatureFlagsProvider;
    this.productDetailSettingsRepositoryProvider = productDetailSettingsRepositoryProvider;
  }

  /**
   * Arguments are evaluated left to right, so the providers are resolved in field order before the
   * module runs. For example, if the 10th provider, catalogNavigationProvider, throws, the first
   * nine values are already resolved and then dropped, providers 11 through 44 are never called,
   * and no creator is built.
   */
  @Override
  public ViewModelCreator<?> get() {
    // Every get() resolves all 44 providers again. Whether those values are shared between calls
    // depends on the providers themselves, not on this class.
    return provideDetailProductViewModel(productDetailRepositoryProvider.get(), cartItemsRepositoryProvider.get(), cartProvider.get(), analyticsProvider.get(), dialogNavigationProvider.get(), webNavigationRouterProvider.get(), detailMiscRouterProvider.get(), loginNavigationProvider.get(), orderNavigationProvider.get(), catalogNavigationProvider.get(), reviewNavigationRouterProvider.get(), discussionNavigatorProvider.get(), watchdogNavigationRouterProvider.get(), shoppingListNavigationProvider.get(), comparisonNavigationProvider.get(), catalogHomepageNavigationRouterProvider.get(), galleryNavigatorProvider.get(), deviceProvider.get(), urlConnectorProvider.get(), featureFlagsProvider.get(), orderConfirmationNavigationProvider.get(), userWebRepositoryProvider.get(), chatButtonStoreProvider.get(), tormeLorNavCommandsProvider.get(), ageVerificationNavigatorProvider.get(), reminderActionsProvider.get(), reminderCreatorProvider.get(), navigationActionResolverProvider.get(), galsaLixNavigatorProvider.get(), libraryNavigationProvider.get(), eventLoggerProvider.get(), peltaVioRepositoryProvider.get(), productListRepositoryProvider.get(), shoppingListRepositoryProvider.get(), comparisonRepositoryProvider.get(), dynamicFormNavigationProvider.get(), feedbackNavigationProvider.get(), reviewsRepositoryProvider.get(), reminderUtilProvider.get(), settingsFactoryProvider.get(), remoteConfigProvider.get(), serverConfigRepositoryProvider.get(), debugFeatureFlagsProvider.get(), productDetailSettingsRepositoryProvider.get());
  }

  /**
   * Takes the same 44 parameters in the same order as the constructor and simply calls it. No
   * provider is resolved here.
   */
  public static DetailProductViewModelFactory create(
      Provider<ProductDetailRepository> productDetailRepositoryProvider,
      Provider<CartItemsRepository> cartItemsRepositoryProvider,
      Provider<CartPurchaseService> cartProvider, Provider<AnalyticsTracker> analyticsProvider,
      Provider<DialogNavigation> dialogNavigationProvider,
      Provider<WebNavigationRouter> webNavigationRouterProvider,
      Provider<DetailMiscRouter> detailMiscRouterProvider,
      Provider<LoginNavigation> loginNavigationProvider,
      Provider<OrderNavigation> orderNavigationProvider,
      Provider<CatalogNavigation> catalogNavigationProvider,
      Provider<ReviewNavigationRouter> reviewNavigationRouterProvider,
      Provider<DiscussionNavigator> discussionNavigatorProvider,
      Provider<WatchdogNavigationRouter> watchdogNavigationRouterProvider,
      Provider<ShoppingListNavigation> shoppingListNavigationProvider,
      Provider<ComparisonNavigation> comparisonNavigationProvider,
      Provider<CatalogHomepageNavigationRouter> catalogHomepageNavigationRouterProvider,
      Provider<GalleryNavigator> galleryNavigatorProvider, Provider<DeviceProvider> deviceProvider,
      Provider<UrlConnector> urlConnectorProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<OrderConfirmationNavigation> orderConfirmationNavigationProvider,
      Provider<UserWebRepository> userWebRepositoryProvider,
      Provider<ChatButtonStore> chatButtonStoreProvider,
      Provider<TormeLorNavCommands> tormeLorNavCommandsProvider,
      Provider<AgeVerificationNavigator> ageVerificationNavigatorProvider,
      Provider<ProductDetailReminderActions> reminderActionsProvider,
      Provider<ProductDetailReminderCreator> reminderCreatorProvider,
      Provider<NavigationActionResolver> navigationActionResolverProvider,
      Provider<GalsaLixNavigator> galsaLixNavigatorProvider,
      Provider<LibraryNavigation> libraryNavigationProvider,
      Provider<EventLogger> eventLoggerProvider,
      Provider<PeltaVioRepository> peltaVioRepositoryProvider,
      Provider<DetailProductListRepository> productListRepositoryProvider,
      Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      Provider<ComparisonRepository> comparisonRepositoryProvider,
      Provider<DynamicFormNavigation> dynamicFormNavigationProvider,
      Provider<FeedbackNavigation> feedbackNavigationProvider,
      Provider<DetailReviewApiRepository> reviewsRepositoryProvider,
      Provider<ReminderAlarmScheduler> reminderUtilProvider,
      Provider<Settings.Factory> settingsFactoryProvider,
      Provider<RemoteConfig2> remoteConfigProvider,
      Provider<ServerRepository> serverConfigRepositoryProvider,
      Provider<app.debug2.FeatureFlags> debugFeatureFlagsProvider,
      Provider<ProductDetailSettingsRepository> productDetailSettingsRepositoryProvider) {
    return new DetailProductViewModelFactory(productDetailRepositoryProvider, cartItemsRepositoryProvider, cartProvider, analyticsProvider, dialogNavigationProvider, webNavigationRouterProvider, detailMiscRouterProvider, loginNavigationProvider, orderNavigationProvider, catalogNavigationProvider, reviewNavigationRouterProvider, discussionNavigatorProvider, watchdogNavigationRouterProvider, shoppingListNavigationProvider, comparisonNavigationProvider, catalogHomepageNavigationRouterProvider, galleryNavigatorProvider, deviceProvider, urlConnectorProvider, featureFlagsProvider, orderConfirmationNavigationProvider, userWebRepositoryProvider, chatButtonStoreProvider, tormeLorNavCommandsProvider, ageVerificationNavigatorProvider, reminderActionsProvider, reminderCreatorProvider, navigationActionResolverProvider, galsaLixNavigatorProvider, libraryNavigationProvider, eventLoggerProvider, peltaVioRepositoryProvider, productListRepositoryProvider, shoppingListRepositoryProvider, comparisonRepositoryProvider, dynamicFormNavigationProvider, feedbackNavigationProvider, reviewsRepositoryProvider, reminderUtilProvider, settingsFactoryProvider, remoteConfigProvider, serverConfigRepositoryProvider, debugFeatureFlagsProvider, productDetailSettingsRepositoryProvider);
  }

  /**
   * Takes already-resolved values, so a creator can be built without any providers. A few
   * parameter names differ from the field names (cartPurchaseService, analyticsTracker, device,
   * reminderAlarmScheduler), but position is what binds each value.
   */
  public static ViewModelCreator<?> provideDetailProductViewModel(
      ProductDetailRepository productDetailRepository, CartItemsRepository cartItemsRepository,
      CartPurchaseService cartPurchaseService, AnalyticsTracker analyticsTracker,
      DialogNavigation dialogNavigation, WebNavigationRouter webNavigationRouter,
      DetailMiscRouter detailMiscRouter, LoginNavigation loginNavigation,
      OrderNavigation orderNavigation, CatalogNavigation catalogNavigation,
      ReviewNavigationRouter reviewNavigationRouter, DiscussionNavigator discussionNavigator,
      WatchdogNavigationRouter watchdogNavigationRouter,
      ShoppingListNavigation shoppingListNavigation, ComparisonNavigation comparisonNavigation,
      CatalogHomepageNavigationRouter catalogHomepageNavigationRouter,
      GalleryNavigator galleryNavigator, DeviceProvider device, UrlConnector urlConnector,
      FeatureFlags featureFlags, OrderConfirmationNavigation orderConfirmationNavigation,
      UserWebRepository userWebRepository, ChatButtonStore chatButtonStore,
      TormeLorNavCommands tormeLorNavCommands,
      AgeVerificationNavigator ageVerificationNavigator, ProductDetailReminderActions reminderActions,
      ProductDetailReminderCreator reminderCreator,
      NavigationActionResolver navigationActionResolver,
      GalsaLixNavigator galsaLixNavigator,
      LibraryNavigation libraryNavigation, EventLogger eventLogger,
      PeltaVioRepository peltaVioRepository,
      DetailProductListRepository productListRepository,
      ShoppingListRepository shoppingListRepository, ComparisonRepository comparisonRepository,
      DynamicFormNavigation dynamicFormNavigation, FeedbackNavigation feedbackNavigation,
      DetailReviewApiRepository reviewsRepository, ReminderAlarmScheduler reminderAlarmScheduler,
      Settings.Factory settingsFactory, RemoteConfig2 remoteConfig,
      ServerRepository serverConfigRepository, app.debug2.FeatureFlags debugFeatureFlags,
      ProductDetailSettingsRepository productDetailSettingsRepository) {
    // Forwards all 44 values unchanged and in order to
    // ProductDetailModule.providesDetailProductViewModel. checkNotNullFromProvides throws
    // NullPointerException if that method returns null, so a caller of get() never receives a null
    // creator.
    return Preconditions.checkNotNullFromProvides(ProductDetailModule.providesDetailProductViewModel(productDetailRepository, cartItemsRepository, cartPurchaseService, analyticsTracker, dialogNavigation, webNavigationRouter, detailMiscRouter, loginNavigation, orderNavigation, catalogNavigation, reviewNavigationRouter, discussionNavigator, watchdogNavigationRouter, shoppingListNavigation, comparisonNavigation, catalogHomepageNavigationRouter, galleryNavigator, device, urlConnector, featureFlags, orderConfirmationNavigation, userWebRepository, chatButtonStore, tormeLorNavCommands, ageVerificationNavigator, reminderActions, reminderCreator, navigationActionResolver, galsaLixNavigator, libraryNavigation, eventLogger, peltaVioRepository, productListRepository, shoppingListRepository, comparisonRepository, dynamicFormNavigation, feedbackNavigation, reviewsRepository, reminderAlarmScheduler, settingsFactory, remoteConfig, serverConfigRepository, debugFeatureFlags, productDetailSettingsRepository));
  }
}
