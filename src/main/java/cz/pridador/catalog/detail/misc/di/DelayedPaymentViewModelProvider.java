/*
 * Produces the delayed payment ViewModelCreator from four dependencies: a WebNavigationRouter, a
 * CartItemsRepository, an OrderConfirmationNavigation and a ServerRepository. The constructor and
 * create only keep the providers; get resolves all four in field order, and createInstance
 * forwards them to DetailMiscModule.provideDelayedPaymentViewModel. It follows the cashback
 * factory's pattern, with the cart navigation replaced by order confirmation navigation and a
 * ServerRepository added.
 */
package cz.pridador.catalog.detail.misc.di;

import cz.pridador.base.cart.content.repository.repository.CartItemsRepository;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.base.serverconfig.repository.ServerRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import product.navigation.OrderConfirmationNavigation;
import web.WebNavigationRouter;
import javax.inject.Provider;

public final class DelayedPaymentViewModelProvider implements Factory<ViewModelCreator<?>> {
  /**
   * ownerProvider yields the WebNavigationRouter, thirdProvider the OrderConfirmationNavigation
   * and configProvider the ServerRepository.
   */
  private final Provider<WebNavigationRouter> ownerProvider;

  private final Provider<CartItemsRepository> repositoryProvider;

  private final Provider<OrderConfirmationNavigation> thirdProvider;

  private final Provider<ServerRepository> configProvider;

  public DelayedPaymentViewModelProvider(Provider<WebNavigationRouter> ownerProvider,
      Provider<CartItemsRepository> repositoryProvider,
      Provider<OrderConfirmationNavigation> thirdProvider,
      Provider<ServerRepository> configProvider) {
    this.ownerProvider = ownerProvider;
    this.repositoryProvider = repositoryProvider;
    this.thirdProvider = thirdProvider;
    this.configProvider = configProvider;
  }

  public static DelayedPaymentViewModelProvider create(Provider<WebNavigationRouter> ownerProvider,
      Provider<CartItemsRepository> repositoryProvider,
      Provider<OrderConfirmationNavigation> thirdProvider,
      Provider<ServerRepository> configProvider) {
    return new DelayedPaymentViewModelProvider(ownerProvider, repositoryProvider, thirdProvider, configProvider);
  }

  public static ViewModelCreator<?> createInstance(WebNavigationRouter webNavigationRouter,
      CartItemsRepository repository,
      OrderConfirmationNavigation orderConfirmationNavigation, ServerRepository serverRepository) {
    // The module's return is null-checked; a null result throws NullPointerException instead of
    // reaching the caller.
    return Preconditions.checkNotNullFromProvides(DetailMiscModule.provideDelayedPaymentViewModel(webNavigationRouter, repository, orderConfirmationNavigation, serverRepository));
  }

  @Override
  public ViewModelCreator<?> get() {
    // All four providers are queried on every call, so each creator gets the dependencies the
    // providers return at that moment.
    return createInstance(ownerProvider.get(), repositoryProvider.get(), thirdProvider.get(), configProvider.get());
  }
}
