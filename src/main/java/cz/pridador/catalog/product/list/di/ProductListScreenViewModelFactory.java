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

/**
 * Supplies the product list ViewModelCreator from twenty dependencies, all assembled by
 * ProductListModule.provideProductListViewModel.
 */
public final class ProductListScreenViewModelFactory implements dagger.internal.Factory<ViewModelCreator<?>> {
  /**
   * Most field names do not describe what they hold. For example, priceProvider holds the
   * NavigationActionResolver, stockProvider the AnalyticsTracker and pagingProvider the
   * OrderConfirmationNavigation. Go by the type argument when wiring.
   */
  private final javax.inject.Provider<ProductListRepositoryProvider> userProvider;

  private final javax.inject.Provider<CartItemsRepository> cartItemsRepositoryProvider;

  private final javax.inject.Provider<ChatButtonStore> sessionProvider;

  private final javax.inject.Provider<ComparisonRepository> analyticsProvider;

  private final javax.inject.Provider<NavigationActionResolver> priceProvider;

  private final javax.inject.Provider<AnalyticsTracker> stockProvider;

  private final javax.inject.Provider<ProductDetailNavigation> availabilityProvider;

  private final javax.inject.Provider<WebNavigationRouter> deliveryProvider;

  private final javax.inject.Provider<CategoryFilterNavigation> wishlistProvider;

  private final javax.inject.Provider<UserWebRepository> userWebRepositoryProvider;

  private final javax.inject.Provider<AgeVerificationNavigator> reviewProvider;

  private final javax.inject.Provider<TormeLorNavCommands> compareProvider;

  private final javax.inject.Provider<ShoppingListNavigation> bannerProvider;

  private final javax.inject.Provider<ProductListConfig> filterProvider;

  private final javax.inject.Provider<OrderNavigation> sortProvider;

  private final javax.inject.Provider<OrderConfirmationNavigation> pagingProvider;

  private final javax.inject.Provider<CatalogHomepageNavigationRouter> errorProvider;

  private final javax.inject.Provider<DetailMiscRouter> tooltipProvider;

  private final javax.inject.Provider<Settings.Factory> settingsProvider;

  private final javax.inject.Provider<RemoteConfig2> configProvider;

  /**
   * Parameters are positional and must keep this order to match create and the field assignments.
   * All twenty type arguments differ, so swapping two parameters fails to compile rather than
   * silently misrouting a dependency.
   */
  public ProductListScreenViewModelFactory(javax.inject.Provider<ProductListRepositoryProvider> userProvider,
      javax.inject.Provider<CartItemsRepository> cartItemsRepositoryProvider,
      javax.inject.Provider<ChatButtonStore> sessionProvider,
      javax.inject.Provider<ComparisonRepository> analyticsProvider,
      javax.inject.Provider<NavigationActionResolver> priceProvider,
      javax.inject.Provider<AnalyticsTracker> stockProvider,
      javax.inject.Provider<ProductDetailNavigation> availabilityProvider,
      javax.inject.Provider<WebNavigationRouter> deliveryProvider,
      javax.inject.Provider<CategoryFilterNavigation> wishlistProvider,
      javax.inject.Provider<UserWebRepository> userWebRepositoryProvider,
      javax.inject.Provider<AgeVerificationNavigator> reviewProvider,
      javax.inject.Provider<TormeLorNavCommands> compareProvider,
      javax.inject.Provider<ShoppingListNavigation> bannerProvider,
      javax.inject.Provider<ProductListConfig> filterProvider, javax.inject.Provider<OrderNavigation> sortProvider,
      javax.inject.Provider<OrderConfirmationNavigation> pagingProvider,
      javax.inject.Provider<CatalogHomepageNavigationRouter> errorProvider,
      javax.inject.Provider<DetailMiscRouter> tooltipProvider,
      javax.inject.Provider<Settings.Factory> settingsProvider,
      javax.inject.Provider<RemoteConfig2> configProvider) {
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
      javax.inject.Provider<ProductListRepositoryProvider> userProvider,
      javax.inject.Provider<CartItemsRepository> cartItemsRepositoryProvider,
      javax.inject.Provider<ChatButtonStore> sessionProvider,
      javax.inject.Provider<ComparisonRepository> analyticsProvider,
      javax.inject.Provider<NavigationActionResolver> priceProvider,
      javax.inject.Provider<AnalyticsTracker> stockProvider,
      javax.inject.Provider<ProductDetailNavigation> availabilityProvider,
      javax.inject.Provider<WebNavigationRouter> deliveryProvider,
      javax.inject.Provider<CategoryFilterNavigation> wishlistProvider,
      javax.inject.Provider<UserWebRepository> userWebRepositoryProvider,
      javax.inject.Provider<AgeVerificationNavigator> reviewProvider,
      javax.inject.Provider<TormeLorNavCommands> compareProvider,
      javax.inject.Provider<ShoppingListNavigation> bannerProvider,
      javax.inject.Provider<ProductListConfig> filterProvider, javax.inject.Provider<OrderNavigation> sortProvider,
      javax.inject.Provider<OrderConfirmationNavigation> pagingProvider,
      javax.inject.Provider<CatalogHomepageNavigationRouter> errorProvider,
      javax.inject.Provider<DetailMiscRouter> tooltipProvider,
      javax.inject.Provider<Settings.Factory> settingsProvider,
      javax.inject.Provider<RemoteConfig2> configProvider) {
    return new ProductListScreenViewModelFactory(userProvider, cartItemsRepositoryProvider, sessionProvider, analyticsProvider, priceProvider, stockProvider, availabilityProvider, deliveryProvider, wishlistProvider, userWebRepositoryProvider, reviewProvider, compareProvider, bannerProvider, filterProvider, sortProvider, pagingProvider, errorProvider, tooltipProvider, settingsProvider, configProvider);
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
    return dagger.internal.Preconditions.checkNotNullFromProvides(ProductListModule.provideProductListViewModel(productListRepositoryProvider, cartItemsRepository, chatButtonStore, comparisonRepository, navigationActionResolver, analyticsTracker, productDetailNavigation, webNavigationRouter, categoryFilterNavigation, userWebRepository, ageVerificationNavigator, tormeLorNavCommands, shoppingListNavigation, productListConfig, orderNavigation, orderConfirmationNavigation, catalogHomepageNavigationRouter, detailMiscRouter, settingsFactory, remoteConfig));
  }
}
