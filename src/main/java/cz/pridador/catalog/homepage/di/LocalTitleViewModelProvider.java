/*
 * Dagger Factory that assembles a ViewModelCreator from nine dependencies through
 * HomepageModule.provideLocalTitleViewModel: the HomepageRepository, cart items, the navigation
 * action resolver, analytics, the age verification navigator, user web data, the homepage
 * navigation router, shopping list navigation and remote configuration. The constructor and create
 * only store the nine Providers, and nothing is resolved until get. The static provide can also be
 * called directly with ready instances, and both paths end in the same null check.
 */
package cz.pridador.catalog.homepage.di;

import cz.pridador.base.cart.content.repository.repository.CartItemsRepository;
import cz.pridador.base.config.RemoteConfig;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.base.user.web.repository.UserWebRepository;
import cz.pridador.catalog.homepage.repository.HomepageRepository;

import app.analytics2.AnalyticsTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.navigation.resolve.NavigationActionResolver;
import router.CatalogHomepageNavigationRouter;
import navigation.shoppinglist.ShoppingListNavigation;
import app.verification.AgeVerificationNavigator;

public final class LocalTitleViewModelProvider implements Factory<ViewModelCreator<?>> {
  /**
   * Each field holds an unresolved Provider, so building this factory does not require any
   * dependency to exist yet, and every get obtains them anew.
   */
  private final Provider<HomepageRepository> repositoryProvider;

  private final Provider<CartItemsRepository> cartItemsRepositoryProvider;

  private final Provider<NavigationActionResolver> navigationActionResolverProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<AgeVerificationNavigator> ageVerificationNavigatorProvider;

  private final Provider<UserWebRepository> userWebRepositoryProvider;

  private final Provider<CatalogHomepageNavigationRouter> navigationRouterProvider;

  private final Provider<ShoppingListNavigation> shoppingListNavigationProvider;

  /**
   * This is RemoteConfig, a different type from the RemoteConfig2 that HomepageFragment receives.
   */
  private final Provider<RemoteConfig> remoteConfigProvider;

  public LocalTitleViewModelProvider(Provider<HomepageRepository> repositoryProvider,
      Provider<CartItemsRepository> cartItemsRepositoryProvider,
      Provider<NavigationActionResolver> navigationActionResolverProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<AgeVerificationNavigator> ageVerificationNavigatorProvider,
      Provider<UserWebRepository> userWebRepositoryProvider,
      Provider<CatalogHomepageNavigationRouter> navigationRouterProvider,
      Provider<ShoppingListNavigation> shoppingListNavigationProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cartItemsRepositoryProvider = cartItemsRepositoryProvider;
    this.navigationActionResolverProvider = navigationActionResolverProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.ageVerificationNavigatorProvider = ageVerificationNavigatorProvider;
    this.userWebRepositoryProvider = userWebRepositoryProvider;
    this.navigationRouterProvider = navigationRouterProvider;
    this.shoppingListNavigationProvider = shoppingListNavigationProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  /**
   * Adds no logic beyond the constructor. All nine parameter types differ, so the compiler rejects
   * an argument list in the wrong order.
   */
  public static LocalTitleViewModelProvider create(
      Provider<HomepageRepository> repositoryProvider,
      Provider<CartItemsRepository> cartItemsRepositoryProvider,
      Provider<NavigationActionResolver> navigationActionResolverProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<AgeVerificationNavigator> ageVerificationNavigatorProvider,
      Provider<UserWebRepository> userWebRepositoryProvider,
      Provider<CatalogHomepageNavigationRouter> navigationRouterProvider,
      Provider<ShoppingListNavigation> shoppingListNavigationProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    return new LocalTitleViewModelProvider(repositoryProvider, cartItemsRepositoryProvider, navigationActionResolverProvider, analyticsTrackerProvider, ageVerificationNavigatorProvider, userWebRepositoryProvider, navigationRouterProvider, shoppingListNavigationProvider, remoteConfigProvider);
  }

  /**
   * Works only on already-resolved instances and holds no state, so it can be called without any
   * Providers.
   */
  public static ViewModelCreator<?> provide(HomepageRepository repository,
      CartItemsRepository cartItemsRepository,
      NavigationActionResolver navigationActionResolver, AnalyticsTracker analyticsTracker,
      AgeVerificationNavigator ageVerificationNavigator, UserWebRepository userWebRepository,
      CatalogHomepageNavigationRouter navigationRouter, ShoppingListNavigation shoppingListNavigation,
      RemoteConfig remoteConfig) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException, so
    // callers of get never receive null.
    return Preconditions.checkNotNullFromProvides(HomepageModule.provideLocalTitleViewModel(repository, cartItemsRepository, navigationActionResolver, analyticsTracker, ageVerificationNavigator, userWebRepository, navigationRouter, shoppingListNavigation, remoteConfig));
  }

  @Override
  public ViewModelCreator<?> get() {
    // Resolves the nine Providers left to right in field order. If one of them throws, the later
    // ones are not resolved and no creator is built.
    return provide(repositoryProvider.get(), cartItemsRepositoryProvider.get(), navigationActionResolverProvider.get(), analyticsTrackerProvider.get(), ageVerificationNavigatorProvider.get(), userWebRepositoryProvider.get(), navigationRouterProvider.get(), shoppingListNavigationProvider.get(), remoteConfigProvider.get());
  }
}
