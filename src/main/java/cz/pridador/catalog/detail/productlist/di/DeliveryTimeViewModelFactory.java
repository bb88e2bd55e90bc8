/*
 * Dagger factory that yields a ViewModelCreator from
 * DetailProductListModule.provideDeliveryTimeViewModel, fed by a product list repository, the cart
 * items repository and two navigation helpers. get resolves the four stored providers and passes
 * them through the static provideInstance, which rejects a null from the module.
 */
package cz.pridador.catalog.detail.productlist.di;

import cz.pridador.base.cart.content.repository.repository.CartItemsRepository;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.catalog.detail.productlist.repository.DetailProductListRepository;
import app.navigation.resolve.NavigationActionResolver;
import navigation.shoppinglist.ShoppingListNavigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeliveryTimeViewModelFactory implements Factory<ViewModelCreator<?>> {
  private final Provider<DetailProductListRepository> repositoryProvider;

  private final Provider<CartItemsRepository> cartItemsProvider;

  /**
   * Despite its name, this provider supplies the NavigationActionResolver, which is passed on as
   * dialogNavigation.
   */
  private final Provider<NavigationActionResolver> apiProvider;

  /**
   * Supplies the ShoppingListNavigation that becomes the last module argument.
   */
  private final Provider<ShoppingListNavigation> deliveryProvider;

  public DeliveryTimeViewModelFactory(Provider<DetailProductListRepository> repositoryProvider,
      Provider<CartItemsRepository> cartItemsProvider,
      Provider<NavigationActionResolver> apiProvider,
      Provider<ShoppingListNavigation> deliveryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cartItemsProvider = cartItemsProvider;
    this.apiProvider = apiProvider;
    this.deliveryProvider = deliveryProvider;
  }

  public static DeliveryTimeViewModelFactory create(
      Provider<DetailProductListRepository> repositoryProvider,
      Provider<CartItemsRepository> cartItemsProvider,
      Provider<NavigationActionResolver> apiProvider,
      Provider<ShoppingListNavigation> deliveryProvider) {
    return new DeliveryTimeViewModelFactory(repositoryProvider, cartItemsProvider, apiProvider, deliveryProvider);
  }

  public static ViewModelCreator<?> provideInstance(
      DetailProductListRepository repository, CartItemsRepository cartItemRepository,
      NavigationActionResolver dialogNavigation, ShoppingListNavigation shoppingListNavigation) {
    // A null from the module method becomes a NullPointerException here instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(DetailProductListModule.provideDeliveryTimeViewModel(repository, cartItemRepository, dialogNavigation, shoppingListNavigation));
  }

  @Override
  public ViewModelCreator<?> get() {
    // Provider order matches the module's parameter order: repository, cart items, navigation
    // resolver, shopping list navigation.
    return provideInstance(repositoryProvider.get(), cartItemsProvider.get(), apiProvider.get(), deliveryProvider.get());
  }
}
