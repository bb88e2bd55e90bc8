/*
 * Builds the product list screen's ViewModelCreator from twenty dependencies, ten of them
 * navigation or router types, along with repositories, a chat button store, an analytics tracker,
 * a navigation action resolver, a list config, a Settings.Factory and remote config. The
 * constructor and create only store the providers. Each get() resolves all twenty and passes them
 * through the static provideViewModel to ProductListModule.provideProductListViewModel. The result
 * is typed ViewModelCreator<?>, so this factory does not fix which view model type it creates.
 */
package cz.pridador.catalog.product.list.di;

import app.analytics2.AnalyticsTracker;
import app.comparison.ComparisonRepository;
import app.navigation.resolve.NavigationActionResolver;
import app.verification.AgeVerificationNavigator;
import app.tormelor.TormeLorNavCommands;
import catalog.CategoryFilterNavigation;
import chat.button.ChatButtonStore;
import cz.pridador.base.cart.content.repository.repository.CartItemsRepository;
import cz.pridador.base.config.RemoteConfig2;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.base.user.web.repository.UserWebRepository;
import router.CatalogHomepageNavigationRouter;
import detailmisc.DetailMiscRouter;
import navigation.shoppinglist.ShoppingListNavigation;
import order.OrderNavigation;
import product.navigation.OrderConfirmationNavigation;
import product.navigation.ProductDetailNavigation;
import productlist.ProductListRepositoryProvider;
import com.russhwolf.settings.Settings;
import web.WebNavigationRouter;

public final class ProductListScreenViewModelFactory implements dagger.internal.Factory<ViewModelCreator<?>> {
  /**
   * Each field is named after the dependency it supplies, the same name provideViewModel gives it.
   * Go by the type argument when wiring.
   */
  private final javax.inject.Provider<ProductListRepositoryProvider> productListRepositoryProviderProvider;

  /**
   * This and the fields below hold only providers. None is resolved before get(), and each get()
   * resolves every one again, so any scoping is left to the providers passed in.
   */
  private final javax.inject.Provider<CartItemsRepository> cartItemsRepositoryProvider;

  private final javax.inject.Provider<ChatButtonStore> chatButtonStoreProvider;

  private final javax.inject.Provider<ComparisonRepository> comparisonRepositoryProvider;

  /**
   * The same NavigationActionResolver type also feeds ProductListParamViewModelFactory; here it is
   * the fifth argument.
   */
  private final javax.inject.Provider<NavigationActionResolver> navigationActionResolverProvider;

  /**
   * Resolved on every get() like the rest; provideViewModel receives it as analyticsTracker, the
   * sixth argument.
   */
  private final javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * First of the ten navigation or router providers. They are not contiguous in the parameter
   * list: userWebRepositoryProvider and productListConfigProvider sit between them.
   */
  private final javax.inject.Provider<ProductDetailNavigation> productDetailNavigationProvider;

  private final javax.inject.Provider<WebNavigationRouter> webNavigationRouterProvider;

  private final javax.inject.Provider<CategoryFilterNavigation> categoryFilterNavigationProvider;

  /**
   * Sits among the navigation providers, so a parameter added near here must take the same
   * position in the constructor, create, get() and provideViewModel.
   */
  private final javax.inject.Provider<UserWebRepository> userWebRepositoryProvider;

  /**
   * Resolved on every get() whether or not the created view model ever uses it.
   */
  private final javax.inject.Provider<AgeVerificationNavigator> ageVerificationNavigatorProvider;

  private final javax.inject.Provider<TormeLorNavCommands> tormeLorNavCommandsProvider;

  private final javax.inject.Provider<ShoppingListNavigation> shoppingListNavigationProvider;

  /**
   * ProductListConfig has no import, so it is declared in this same package; it is the fourteenth
   * argument.
   */
  private final javax.inject.Provider<ProductListConfig> productListConfigProvider;

  private final javax.inject.Provider<OrderNavigation> orderNavigationProvider;

  private final javax.inject.Provider<OrderConfirmationNavigation> orderConfirmationNavigationProvider;

  private final javax.inject.Provider<CatalogHomepageNavigationRouter> catalogHomepageNavigationRouterProvider;

  /**
   * DetailMiscRouter is the last of the navigation-type arguments, eighteenth in order.
   */
  private final javax.inject.Provider<DetailMiscRouter> detailMiscRouterProvider;

  /**
   * Settings.Factory comes from the multiplatform-settings library and is passed unchanged to the
   * module method.
   */
  private final javax.inject.Provider<Settings.Factory> settingsFactoryProvider;

  /**
   * Last parameter in every signature here. A new dependency appended after it must be added to
   * the constructor, create, get() and provideViewModel alike.
   */
  private final javax.inject.Provider<RemoteConfig2> remoteConfigProvider;

  /**
   * All twenty parameter types differ, so a swapped pair of arguments fails to compile rather than
   * miswiring. A null provider is stored as is and fails with a NullPointerException only when
   * get() calls it.
   */
  public ProductListScreenViewModelFactory(javax.inject.Provider<ProductListRepositoryProvider> productListRepositoryProviderProvider,
      javax.inject.Provider<CartItemsRepository> cartItemsRepositoryProvider,
      javax.inject.Provider<ChatButtonStore> chatButtonStoreProvider,
      javax.inject.Provider<ComparisonRepository> comparisonRepositoryProvider,
      javax.inject.Provider<NavigationActionResolver> navigationActionResolverProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider,
      javax.inject.Provider<ProductDetailNavigation> productDetailNavigationProvider,
      javax.inject.Provider<WebNavigationRouter> webNavigationRouterProvider,
      javax.inject.Provider<CategoryFilterNavigation> categoryFilterNavigationProvider,
      javax.inject.Provider<UserWebRepository> userWebRepositoryProvider,
      javax.inject.Provider<AgeVerificationNavigator> ageVerificationNavigatorProvider,
      javax.inject.Provider<TormeLorNavCommands> tormeLorNavCommandsProvider,
      javax.inject.Provider<ShoppingListNavigation> shoppingListNavigationProvider,
      javax.inject.Provider<ProductListConfig> productListConfigProvider, javax.inject.Provider<OrderNavigation> orderNavigationProvider,
      javax.inject.Provider<OrderConfirmationNavigation> orderConfirmationNavigationProvider,
      javax.inject.Provider<CatalogHomepageNavigationRouter> catalogHomepageNavigationRouterProvider,
      javax.inject.Provider<DetailMiscRouter> detailMiscRouterProvider,
      javax.inject.Provider<Settings.Factory> settingsFactoryProvider,
      javax.inject.Provider<RemoteConfig2> remoteConfigProvider) {
    // These lines only assign; no provider is called here, so building the factory cannot fail
    // because of a dependency.
    this.productListRepositoryProviderProvider = productListRepositoryProviderProvider;
    this.cartItemsRepositoryProvider = cartItemsRepositoryProvider;
    this.chatButtonStoreProvider = chatButtonStoreProvider;
    this.comparisonRepositoryProvider = comparisonRepositoryProvider;
    this.navigationActionResolverProvider = navigationActionResolverProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.productDetailNavigationProvider = productDetailNavigationProvider;
    this.webNavigationRouterProvider = webNavigationRouterProvider;
    this.categoryFilterNavigationProvider = categoryFilterNavigationProvider;
    this.userWebRepositoryProvider = userWebRepositoryProvider;
    this.ageVerificationNavigatorProvider = ageVerificationNavigatorProvider;
    this.tormeLorNavCommandsProvider = tormeLorNavCommandsProvider;
    this.shoppingListNavigationProvider = shoppingListNavigationProvider;
    this.productListConfigProvider = productListConfigProvider;
    this.orderNavigationProvider = orderNavigationProvider;
    this.orderConfirmationNavigationProvider = orderConfirmationNavigationProvider;
    this.catalogHomepageNavigationRouterProvider = catalogHomepageNavigationRouterProvider;
    this.detailMiscRouterProvider = detailMiscRouterProvider;
    this.settingsFactoryProvider = settingsFactoryProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public ViewModelCreator<?> get() {
    // Arguments run left to right, so the providers are resolved in field order on every call. If
    // one throws, the later providers and the module method are never reached, and no instance is
    // kept between calls.
    return provideViewModel(productListRepositoryProviderProvider.get(), cartItemsRepositoryProvider.get(), chatButtonStoreProvider.get(), comparisonRepositoryProvider.get(), navigationActionResolverProvider.get(), analyticsTrackerProvider.get(), productDetailNavigationProvider.get(), webNavigationRouterProvider.get(), categoryFilterNavigationProvider.get(), userWebRepositoryProvider.get(), ageVerificationNavigatorProvider.get(), tormeLorNavCommandsProvider.get(), shoppingListNavigationProvider.get(), productListConfigProvider.get(), orderNavigationProvider.get(), orderConfirmationNavigationProvider.get(), catalogHomepageNavigationRouterProvider.get(), detailMiscRouterProvider.get(), settingsFactoryProvider.get(), remoteConfigProvider.get());
  }

  /**
   * Mirrors the constructor argument for argument, so the two signatures must change together.
   */
  public static ProductListScreenViewModelFactory create(
      javax.inject.Provider<ProductListRepositoryProvider> productListRepositoryProviderProvider,
      javax.inject.Provider<CartItemsRepository> cartItemsRepositoryProvider,
      javax.inject.Provider<ChatButtonStore> chatButtonStoreProvider,
      javax.inject.Provider<ComparisonRepository> comparisonRepositoryProvider,
      javax.inject.Provider<NavigationActionResolver> navigationActionResolverProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider,
      javax.inject.Provider<ProductDetailNavigation> productDetailNavigationProvider,
      javax.inject.Provider<WebNavigationRouter> webNavigationRouterProvider,
      javax.inject.Provider<CategoryFilterNavigation> categoryFilterNavigationProvider,
      javax.inject.Provider<UserWebRepository> userWebRepositoryProvider,
      javax.inject.Provider<AgeVerificationNavigator> ageVerificationNavigatorProvider,
      javax.inject.Provider<TormeLorNavCommands> tormeLorNavCommandsProvider,
      javax.inject.Provider<ShoppingListNavigation> shoppingListNavigationProvider,
      javax.inject.Provider<ProductListConfig> productListConfigProvider, javax.inject.Provider<OrderNavigation> orderNavigationProvider,
      javax.inject.Provider<OrderConfirmationNavigation> orderConfirmationNavigationProvider,
      javax.inject.Provider<CatalogHomepageNavigationRouter> catalogHomepageNavigationRouterProvider,
      javax.inject.Provider<DetailMiscRouter> detailMiscRouterProvider,
      javax.inject.Provider<Settings.Factory> settingsFactoryProvider,
      javax.inject.Provider<RemoteConfig2> remoteConfigProvider) {
    // Returns a new factory on each call; a caller that wants one shared factory must keep the
    // result.
    return new ProductListScreenViewModelFactory(productListRepositoryProviderProvider, cartItemsRepositoryProvider, chatButtonStoreProvider, comparisonRepositoryProvider, navigationActionResolverProvider, analyticsTrackerProvider, productDetailNavigationProvider, webNavigationRouterProvider, categoryFilterNavigationProvider, userWebRepositoryProvider, ageVerificationNavigatorProvider, tormeLorNavCommandsProvider, shoppingListNavigationProvider, productListConfigProvider, orderNavigationProvider, orderConfirmationNavigationProvider, catalogHomepageNavigationRouterProvider, detailMiscRouterProvider, settingsFactoryProvider, remoteConfigProvider);
  }

  /**
   * Takes instances that are already resolved. The result of
   * ProductListModule.provideProductListViewModel passes through dagger.internal.Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static ViewModelCreator<?> provideViewModel(
      ProductListRepositoryProvider productListRepositoryProvider,
      CartItemsRepository cartItemsRepository, ChatButtonStore chatButtonStore,
      ComparisonRepository comparisonRepository,
      NavigationActionResolver navigationActionResolver, AnalyticsTracker analyticsTracker,
      ProductDetailNavigation productDetailNavigation, WebNavigationRouter webNavigationRouter,
      CategoryFilterNavigation categoryFilterNavigation, UserWebRepository userWebRepository,
      AgeVerificationNavigator ageVerificationNavigator,
      TormeLorNavCommands tormeLorNavCommands, ShoppingListNavigation shoppingListNavigation,
      ProductListConfig productListConfig, OrderNavigation orderNavigation,
      OrderConfirmationNavigation orderConfirmationNavigation,
      CatalogHomepageNavigationRouter catalogHomepageNavigationRouter,
      DetailMiscRouter detailMiscRouter, Settings.Factory settingsFactory,
      RemoteConfig2 remoteConfig) {
    // checkNotNullFromProvides throws a NullPointerException if provideProductListViewModel
    // returns null, so callers of get() never receive null; the arguments keep the parameter order
    // unchanged.
    return dagger.internal.Preconditions.checkNotNullFromProvides(ProductListModule.provideProductListViewModel(productListRepositoryProvider, cartItemsRepository, chatButtonStore, comparisonRepository, navigationActionResolver, analyticsTracker, productDetailNavigation, webNavigationRouter, categoryFilterNavigation, userWebRepository, ageVerificationNavigator, tormeLorNavCommands, shoppingListNavigation, productListConfig, orderNavigation, orderConfirmationNavigation, catalogHomepageNavigationRouter, detailMiscRouter, settingsFactory, remoteConfig));
  }
}
