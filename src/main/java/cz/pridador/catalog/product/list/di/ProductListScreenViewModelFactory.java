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
import homepage.CatalogHomepageNavigationRouter;
import misc.DetailMiscRouter;
import navigation.shoppinglist.ShoppingListNavigation;
import order.OrderNavigation;
import product.navigation.OrderConfirmationNavigation;
import product.navigation.ProductDetailNavigation;
import productlist.ProductListRepositoryProvider;
import settings.SettingsStore;
import web.WebNavigationRouter;

/**
 * Supplies the product list ViewModelCreator from twenty dependencies, all assembled by
 * ProductListModule.provideProductListViewModel.
 */
public final class ProductListScreenViewModelFactory implements hu.f_2<ViewModelCreator<?>> {
  /**
   * Most field names do not describe what they hold. For example, priceProvider holds the
   * NavigationActionResolver, stockProvider the AnalyticsTracker and pagingProvider the
   * OrderConfirmationNavigation. Go by the type argument when wiring.
   */
  private final wu.a_2<ProductListRepositoryProvider> userProvider;

  private final wu.a_2<CartItemsRepository> cartItemsRepositoryProvider;

  private final wu.a_2<ChatButtonStore> sessionProvider;

  private final wu.a_2<ComparisonRepository> analyticsProvider;

  private final wu.a_2<NavigationActionResolver> priceProvider;

  private final wu.a_2<AnalyticsTracker> stockProvider;

  private final wu.a_2<ProductDetailNavigation> availabilityProvider;

  private final wu.a_2<WebNavigationRouter> deliveryProvider;

  private final wu.a_2<CategoryFilterNavigation> wishlistProvider;

  private final wu.a_2<UserWebRepository> userWebRepositoryProvider;

  private final wu.a_2<AgeVerificationNavigator> reviewProvider;

  private final wu.a_2<TormeLorNavCommands> compareProvider;

  private final wu.a_2<ShoppingListNavigation> bannerProvider;

  private final wu.a_2<ProductListConfig> filterProvider;

  private final wu.a_2<OrderNavigation> sortProvider;

  private final wu.a_2<OrderConfirmationNavigation> pagingProvider;

  private final wu.a_2<CatalogHomepageNavigationRouter> errorProvider;

  private final wu.a_2<DetailMiscRouter> tooltipProvider;

  private final wu.a_2<SettingsStore.SettingsFactory> settingsProvider;

  private final wu.a_2<RemoteConfig2> configProvider;

  /**
   * Parameters are positional and must keep this order to match create and the field assignments.
   * All twenty type arguments differ, so swapping two parameters fails to compile rather than
   * silently misrouting a dependency.
   */
  public ProductListScreenViewModelFactory(wu.a_2<ProductListRepositoryProvider> userProvider,
      wu.a_2<CartItemsRepository> cartItemsRepositoryProvider,
      wu.a_2<ChatButtonStore> sessionProvider,
      wu.a_2<ComparisonRepository> analyticsProvider,
      wu.a_2<NavigationActionResolver> priceProvider,
      wu.a_2<AnalyticsTracker> stockProvider,
      wu.a_2<ProductDetailNavigation> availabilityProvider,
      wu.a_2<WebNavigationRouter> deliveryProvider,
      wu.a_2<CategoryFilterNavigation> wishlistProvider,
      wu.a_2<UserWebRepository> userWebRepositoryProvider,
      wu.a_2<AgeVerificationNavigator> reviewProvider,
      wu.a_2<TormeLorNavCommands> compareProvider,
      wu.a_2<ShoppingListNavigation> bannerProvider,
      wu.a_2<ProductListConfig> filterProvider, wu.a_2<OrderNavigation> sortProvider,
      wu.a_2<OrderConfirmationNavigation> pagingProvider,
      wu.a_2<CatalogHomepageNavigationRouter> errorProvider,
      wu.a_2<DetailMiscRouter> tooltipProvider,
      wu.a_2<SettingsStore.SettingsFactory> settingsProvider,
      wu.a_2<RemoteConfig2> configProvider) {
    this.userProvider = userProvider;
    this.cartItemsRepositoryProvider = cartItemsRepositoryProvider;
    this.sessionProvider = sessionProvider;
    this.analyticsProvider = analyticsProvider;
    this.priceProvider = priceProvider;
    this.stockProvider = stockProvider;
    this.availabilityProvider = availabilityProvider;
    this.deliveryProvider = deliveryProvider;
    this.wishlistProvider = wishlistProvider;
    this.userWebRepositoryProvider = userWebRepositoryProvider;
    this.reviewProvider = reviewProvider;
    this.compareProvider = compareProvider;
    this.bannerProvider = bannerProvider;
    this.filterProvider = filterProvider;
    this.sortProvider = sortProvider;
    this.pagingProvider = pagingProvider;
    this.errorProvider = errorProvider;
    this.tooltipProvider = tooltipProvider;
    this.settingsProvider = settingsProvider;
    this.configProvider = configProvider;
  }

  @Override
  public ViewModelCreator<?> get() {
    // Every call resolves all twenty sources again, left to right in provideViewModel's parameter
    // order. If any get() throws, the remaining ones are not called and ProductListModule is never
    // reached.
    return provideViewModel(userProvider.get(), cartItemsRepositoryProvider.get(), sessionProvider.get(), analyticsProvider.get(), priceProvider.get(), stockProvider.get(), availabilityProvider.get(), deliveryProvider.get(), wishlistProvider.get(), userWebRepositoryProvider.get(), reviewProvider.get(), compareProvider.get(), bannerProvider.get(), filterProvider.get(), sortProvider.get(), pagingProvider.get(), errorProvider.get(), tooltipProvider.get(), settingsProvider.get(), configProvider.get());
  }

  /**
   * Has the same parameter list as the constructor. Adding a dependency means updating the fields,
   * constructor, create, get and provideViewModel together.
   */
  public static ProductListScreenViewModelFactory create(
      wu.a_2<ProductListRepositoryProvider> userProvider,
      wu.a_2<CartItemsRepository> cartItemsRepositoryProvider,
      wu.a_2<ChatButtonStore> sessionProvider,
      wu.a_2<ComparisonRepository> analyticsProvider,
      wu.a_2<NavigationActionResolver> priceProvider,
      wu.a_2<AnalyticsTracker> stockProvider,
      wu.a_2<ProductDetailNavigation> availabilityProvider,
      wu.a_2<WebNavigationRouter> deliveryProvider,
      wu.a_2<CategoryFilterNavigation> wishlistProvider,
      wu.a_2<UserWebRepository> userWebRepositoryProvider,
      wu.a_2<AgeVerificationNavigator> reviewProvider,
      wu.a_2<TormeLorNavCommands> compareProvider,
      wu.a_2<ShoppingListNavigation> bannerProvider,
      wu.a_2<ProductListConfig> filterProvider, wu.a_2<OrderNavigation> sortProvider,
      wu.a_2<OrderConfirmationNavigation> pagingProvider,
      wu.a_2<CatalogHomepageNavigationRouter> errorProvider,
      wu.a_2<DetailMiscRouter> tooltipProvider,
      wu.a_2<SettingsStore.SettingsFactory> settingsProvider,
      wu.a_2<RemoteConfig2> configProvider) {
    return new ProductListScreenViewModelFactory(userProvider, cartItemsRepositoryProvider, sessionProvider, analyticsProvider, priceProvider, stockProvider, availabilityProvider, deliveryProvider, wishlistProvider, userWebRepositoryProvider, reviewProvider, compareProvider, bannerProvider, filterProvider, sortProvider, pagingProvider, errorProvider, tooltipProvider, settingsProvider, configProvider);
  }

  /**
   * Takes instances that are already resolved. The result of
   * ProductListModule.provideProductListViewModel passes through hu.i_2.d before it is returned.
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
      DetailMiscRouter detailMiscRouter, SettingsStore.SettingsFactory settingsFactory,
      RemoteConfig2 remoteConfig) {
    return hu.i_2.d(ProductListModule.provideProductListViewModel(productListRepositoryProvider, cartItemsRepository, chatButtonStore, comparisonRepository, navigationActionResolver, analyticsTracker, productDetailNavigation, webNavigationRouter, categoryFilterNavigation, userWebRepository, ageVerificationNavigator, tormeLorNavCommands, shoppingListNavigation, productListConfig, orderNavigation, orderConfirmationNavigation, catalogHomepageNavigationRouter, detailMiscRouter, settingsFactory, remoteConfig));
  }
}
