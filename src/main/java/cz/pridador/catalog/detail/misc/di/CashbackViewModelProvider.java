/*
 * Produces the cashback ViewModelCreator: get resolves a WebNavigationRouter, a
 * CartItemsRepository and a CartNavigation and passes them, in that order, to
 * DetailMiscModule.providesCashbackViewModel. Its dependency set and shape match
 * NeoViewModelProvider; only the module method differs.
 */
package cz.pridador.catalog.detail.misc.di;

import navigation.cart.CartNavigation;
import cz.pridador.base.cart.content.repository.repository.CartItemsRepository;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import web.WebNavigationRouter;
import javax.inject.Provider;

public final class CashbackViewModelProvider implements Factory<ViewModelCreator<?>> {
  /**
   * Despite its name, ownerProvider supplies the WebNavigationRouter; thirdProvider supplies the
   * CartNavigation.
   */
  private final Provider<WebNavigationRouter> ownerProvider;

  private final Provider<CartItemsRepository> repositoryProvider;

  private final Provider<CartNavigation> thirdProvider;

  public CashbackViewModelProvider(Provider<WebNavigationRouter> ownerProvider,
      Provider<CartItemsRepository> repositoryProvider, Provider<CartNavigation> thirdProvider) {
    this.ownerProvider = ownerProvider;
    this.repositoryProvider = repositoryProvider;
    this.thirdProvider = thirdProvider;
  }

  public static CashbackViewModelProvider create(Provider<WebNavigationRouter> ownerProvider,
      Provider<CartItemsRepository> repositoryProvider, Provider<CartNavigation> thirdProvider) {
    return new CashbackViewModelProvider(ownerProvider, repositoryProvider, thirdProvider);
  }

  public static ViewModelCreator<?> createInstance(WebNavigationRouter webNavigationRouter,
      CartItemsRepository repository, CartNavigation cartNavigation) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(DetailMiscModule.providesCashbackViewModel(webNavigationRouter, repository, cartNavigation));
  }

  @Override
  public ViewModelCreator<?> get() {
    // A new creator with newly resolved dependencies is produced on each call.
    return createInstance(ownerProvider.get(), repositoryProvider.get(), thirdProvider.get());
  }
}
