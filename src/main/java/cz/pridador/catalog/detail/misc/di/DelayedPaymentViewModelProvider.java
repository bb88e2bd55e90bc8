package cz.pridador.catalog.detail.misc.di;

import cz.pridador.base.cart.content.repository.repository.CartItemsRepository;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.base.serverconfig.repository.ServerRepository;
import hu.f_2;
import hu.i_2;
import product.navigation.OrderConfirmationNavigation;
import web.WebNavigationRouter;
import wu.a_2;

/**
 * Supplies the delayed payment ViewModelCreator. Nothing is resolved until get() runs, and nothing
 * is cached after it.
 */
public final class DelayedPaymentViewModelProvider implements f_2<ViewModelCreator<?>> {
  private final a_2<WebNavigationRouter> ownerProvider;

  private final a_2<CartItemsRepository> repositoryProvider;

  private final a_2<OrderConfirmationNavigation> thirdProvider;

  private final a_2<ServerRepository> configProvider;

  public DelayedPaymentViewModelProvider(a_2<WebNavigationRouter> ownerProvider,
      a_2<CartItemsRepository> repositoryProvider,
      a_2<OrderConfirmationNavigation> thirdProvider,
      a_2<ServerRepository> configProvider) {
    this.ownerProvider = ownerProvider;
    this.repositoryProvider = repositoryProvider;
    this.thirdProvider = thirdProvider;
    this.configProvider = configProvider;
  }

  public static DelayedPaymentViewModelProvider create(a_2<WebNavigationRouter> ownerProvider,
      a_2<CartItemsRepository> repositoryProvider,
      a_2<OrderConfirmationNavigation> thirdProvider,
      a_2<ServerRepository> configProvider) {
    return new DelayedPaymentViewModelProvider(ownerProvider, repositoryProvider, thirdProvider, configProvider);
  }

  /**
   * The four dependencies come in a fixed order: web router, cart items repository, order
   * confirmation navigation, server repository.
   */
  public static ViewModelCreator<?> createInstance(WebNavigationRouter webNavigationRouter,
      CartItemsRepository repository,
      OrderConfirmationNavigation orderConfirmationNavigation, ServerRepository serverRepository) {
    return i_2.d(DetailMiscModule.provideDelayedPaymentViewModel(webNavigationRouter, repository, orderConfirmationNavigation, serverRepository));
  }

  @Override
  public ViewModelCreator<?> get() {
    // Each get() resolves all four providers again, so every call sees whatever they return at
    // that moment.
    return createInstance(ownerProvider.get(), repositoryProvider.get(), thirdProvider.get(), configProvider.get());
  }
}
