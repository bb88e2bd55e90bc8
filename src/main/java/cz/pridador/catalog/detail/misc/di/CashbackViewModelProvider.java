package cz.pridador.catalog.detail.misc.di;

import navigation.cart.CartNavigation;
import cz.pridador.base.cart.content.repository.repository.CartItemsRepository;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import hu.f_2;
import hu.i_2;
import web.WebNavigationRouter;
import wu.a_2;

/**
 * This takes the same dependencies in the same order as NeoViewModelProvider, but the creator
 * comes from DetailMiscModule.providesCashbackViewModel.
 */
public final class CashbackViewModelProvider implements f_2<ViewModelCreator<?>> {
  private final a_2<WebNavigationRouter> ownerProvider;

  private final a_2<CartItemsRepository> repositoryProvider;

  private final a_2<CartNavigation> thirdProvider;

  public CashbackViewModelProvider(a_2<WebNavigationRouter> ownerProvider,
      a_2<CartItemsRepository> repositoryProvider, a_2<CartNavigation> thirdProvider) {
    this.ownerProvider = ownerProvider;
    this.repositoryProvider = repositoryProvider;
    this.thirdProvider = thirdProvider;
  }

  public static CashbackViewModelProvider create(a_2<WebNavigationRouter> ownerProvider,
      a_2<CartItemsRepository> repositoryProvider, a_2<CartNavigation> thirdProvider) {
    return new CashbackViewModelProvider(ownerProvider, repositoryProvider, thirdProvider);
  }

  /**
   * The order is web router, cart items repository, cart navigation.
   */
  public static ViewModelCreator<?> createInstance(WebNavigationRouter webNavigationRouter,
      CartItemsRepository repository, CartNavigation cartNavigation) {
    return i_2.d(DetailMiscModule.providesCashbackViewModel(webNavigationRouter, repository, cartNavigation));
  }

  @Override
  public ViewModelCreator<?> get() {
    // Every call resolves all three providers. The types differ, so a swapped argument is a
    // compile error.
    return createInstance(ownerProvider.get(), repositoryProvider.get(), thirdProvider.get());
  }
}
