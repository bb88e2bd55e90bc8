package cz.pridador.catalog.detail.misc.di;

import navigation.cart.CartNavigation;
import cz.pridador.base.cart.content.repository.repository.CartItemsRepository;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import hu.f_2;
import hu.i_2;
import web.WebNavigationRouter;
import wu.a_2;

/**
 * Supplies the ViewModelCreator from DetailMiscModule.provideAlzaNeoViewModel. Its dependencies
 * are resolved on each get() and never at construction.
 */
public final class NeoViewModelProvider implements f_2<ViewModelCreator<?>> {
  private final a_2<WebNavigationRouter> ownerProvider;

  private final a_2<CartItemsRepository> repositoryProvider;

  private final a_2<CartNavigation> thirdProvider;

  public NeoViewModelProvider(a_2<WebNavigationRouter> ownerProvider,
      a_2<CartItemsRepository> repositoryProvider, a_2<CartNavigation> thirdProvider) {
    this.ownerProvider = ownerProvider;
    this.repositoryProvider = repositoryProvider;
    this.thirdProvider = thirdProvider;
  }

  public static NeoViewModelProvider create(a_2<WebNavigationRouter> ownerProvider,
      a_2<CartItemsRepository> repositoryProvider, a_2<CartNavigation> thirdProvider) {
    return new NeoViewModelProvider(ownerProvider, repositoryProvider, thirdProvider);
  }

  /**
   * The order is web router, cart items repository, cart navigation, matching the module method.
   */
  public static ViewModelCreator<?> createInstance(WebNavigationRouter webNavigationRouter,
      CartItemsRepository repository, CartNavigation cartNavigation) {
    return i_2.d(DetailMiscModule.provideAlzaNeoViewModel(webNavigationRouter, repository, cartNavigation));
  }

  @Override
  public ViewModelCreator<?> get() {
    // The types are distinct, so a swapped argument fails to compile instead of miswiring.
    return createInstance(ownerProvider.get(), repositoryProvider.get(), thirdProvider.get());
  }
}
