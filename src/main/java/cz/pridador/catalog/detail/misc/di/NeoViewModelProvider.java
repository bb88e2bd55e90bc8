/*
 * Produces a ViewModelCreator from DetailMiscModule using a WebNavigationRouter, a
 * CartItemsRepository and a CartNavigation. It is built the same way as CashbackViewModelProvider:
 * providers are stored at construction, resolved left to right in get, and passed to
 * createInstance.
 */
package cz.pridador.catalog.detail.misc.di;

import navigation.cart.CartNavigation;
import cz.pridador.base.cart.content.repository.repository.CartItemsRepository;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import web.WebNavigationRouter;
import javax.inject.Provider;

public final class NeoViewModelProvider implements Factory<ViewModelCreator<?>> {
  /**
   * ownerProvider supplies the WebNavigationRouter and thirdProvider the CartNavigation.
   */
  private final Provider<WebNavigationRouter> ownerProvider;

  private final Provider<CartItemsRepository> repositoryProvider;

  private final Provider<CartNavigation> thirdProvider;

  public NeoViewModelProvider(Provider<WebNavigationRouter> ownerProvider,
      Provider<CartItemsRepository> repositoryProvider, Provider<CartNavigation> thirdProvider) {
    this.ownerProvider = ownerProvider;
    this.repositoryProvider = repositoryProvider;
    this.thirdProvider = thirdProvider;
  }

  public static NeoViewModelProvider create(Provider<WebNavigationRouter> ownerProvider,
      Provider<CartItemsRepository> repositoryProvider, Provider<CartNavigation> thirdProvider) {
    return new NeoViewModelProvider(ownerProvider, repositoryProvider, thirdProvider);
  }

  public static ViewModelCreator<?> createInstance(WebNavigationRouter webNavigationRouter,
      CartItemsRepository repository, CartNavigation cartNavigation) {
    // The module result is null-checked, and a null throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(DetailMiscModule.provideAlzaNeoViewModel(webNavigationRouter, repository, cartNavigation));
  }

  @Override
  public ViewModelCreator<?> get() {
    // Each call resolves all three providers anew and returns a new creator.
    return createInstance(ownerProvider.get(), repositoryProvider.get(), thirdProvider.get());
  }
}
