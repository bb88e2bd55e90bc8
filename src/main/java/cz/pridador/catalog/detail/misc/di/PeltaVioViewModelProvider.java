/*
 * Produces the PeltaVio ViewModelCreator. get resolves five dependencies (a PeltaVioRepository, a
 * ProductDetailNavigation, a ShoppingListNavigation, a CartPurchaseService and a
 * CartItemsRepository) and passes them through createInstance to
 * DetailMiscModule.providePeltaVioViewModel. The providers stay unresolved until get runs, and
 * each call resolves all five again and builds a new creator.
 */
package cz.pridador.catalog.detail.misc.di;

import cz.pridador.base.cart.content.repository.repository.CartItemsRepository;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.catalog.detail.common.repository.peltavio.PeltaVioRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import product.navigation.ProductDetailNavigation;
import app.cart.CartPurchaseService;
import navigation.shoppinglist.ShoppingListNavigation;
import javax.inject.Provider;

public final class PeltaVioViewModelProvider implements Factory<ViewModelCreator<?>> {
  private final Provider<PeltaVioRepository> repositoryProvider;

  /**
   * secondProvider holds the ProductDetailNavigation, thirdProvider the ShoppingListNavigation and
   * fourthProvider the CartPurchaseService.
   */
  private final Provider<ProductDetailNavigation> secondProvider;

  private final Provider<ShoppingListNavigation> thirdProvider;

  private final Provider<CartPurchaseService> fourthProvider;

  /**
   * Declared last, so the CartItemsRepository is the final argument both to the constructor and to
   * the module method.
   */
  private final Provider<CartItemsRepository> cartItemsProvider;

  public PeltaVioViewModelProvider(
      Provider<PeltaVioRepository> repositoryProvider,
      Provider<ProductDetailNavigation> secondProvider,
      Provider<ShoppingListNavigation> thirdProvider,
      Provider<CartPurchaseService> fourthProvider,
      Provider<CartItemsRepository> cartItemsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.cartItemsProvider = cartItemsProvider;
  }

  public static PeltaVioViewModelProvider create(
      Provider<PeltaVioRepository> repositoryProvider,
      Provider<ProductDetailNavigation> secondProvider,
      Provider<ShoppingListNavigation> thirdProvider,
      Provider<CartPurchaseService> fourthProvider,
      Provider<CartItemsRepository> cartItemsProvider) {
    return new PeltaVioViewModelProvider(repositoryProvider, secondProvider, thirdProvider, fourthProvider, cartItemsProvider);
  }

  public static ViewModelCreator<?> createInstance(
      PeltaVioRepository peltaVioRepository,
      ProductDetailNavigation productDetailNavigation,
      ShoppingListNavigation shoppingListNavigation, CartPurchaseService cartPurchaseService,
      CartItemsRepository repository) {
    // createInstance names the CartItemsRepository parameter repository and the PeltaVio one
    // peltaVioRepository; the module receives them last and first respectively. A null module
    // result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(DetailMiscModule.providePeltaVioViewModel(peltaVioRepository, productDetailNavigation, shoppingListNavigation, cartPurchaseService, repository));
  }

  @Override
  public ViewModelCreator<?> get() {
    // Providers are called left to right, matching the parameter order of createInstance.
    return createInstance(repositoryProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), cartItemsProvider.get());
  }
}
