package cz.pridador.catalog.detail.misc.di;

import cz.pridador.base.cart.content.repository.repository.CartItemsRepository;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.catalog.detail.common.repository.peltavio.PeltaVioRepository;
import hu.f_2;
import hu.i_2;
import product.navigation.ProductDetailNavigation;
import app.cart.CartPurchaseService;
import navigation.shoppinglist.ShoppingListNavigation;
import wu.a_2;

/**
 * Builds the magazine history ViewModelCreator from five providers, and none of them is resolved
 * before get().
 */
public final class PeltaVioViewModelProvider implements f_2<ViewModelCreator<?>> {
  private final a_2<PeltaVioRepository> repositoryProvider;

  private final a_2<ProductDetailNavigation> secondProvider;

  private final a_2<ShoppingListNavigation> thirdProvider;

  private final a_2<CartPurchaseService> fourthProvider;

  private final a_2<CartItemsRepository> cartItemsProvider;

  public PeltaVioViewModelProvider(
      a_2<PeltaVioRepository> repositoryProvider,
      a_2<ProductDetailNavigation> secondProvider,
      a_2<ShoppingListNavigation> thirdProvider,
      a_2<CartPurchaseService> fourthProvider,
      a_2<CartItemsRepository> cartItemsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.cartItemsProvider = cartItemsProvider;
  }

  public static PeltaVioViewModelProvider create(
      a_2<PeltaVioRepository> repositoryProvider,
      a_2<ProductDetailNavigation> secondProvider,
      a_2<ShoppingListNavigation> thirdProvider,
      a_2<CartPurchaseService> fourthProvider,
      a_2<CartItemsRepository> cartItemsProvider) {
    return new PeltaVioViewModelProvider(repositoryProvider, secondProvider, thirdProvider, fourthProvider, cartItemsProvider);
  }

  /**
   * The magazine history repository comes first, and the cart items repository comes last under
   * the name repository. Keep that order in line with the module method.
   */
  public static ViewModelCreator<?> createInstance(
      PeltaVioRepository peltaVioRepository,
      ProductDetailNavigation productDetailNavigation,
      ShoppingListNavigation shoppingListNavigation, CartPurchaseService cartPurchaseService,
      CartItemsRepository repository) {
    return i_2.d(DetailMiscModule.providePeltaVioViewModel(peltaVioRepository, productDetailNavigation, shoppingListNavigation, cartPurchaseService, repository));
  }

  @Override
  public ViewModelCreator<?> get() {
    // Each call resolves all five providers again and keeps nothing, so get() carries no state
    // between calls.
    return createInstance(repositoryProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), cartItemsProvider.get());
  }
}
