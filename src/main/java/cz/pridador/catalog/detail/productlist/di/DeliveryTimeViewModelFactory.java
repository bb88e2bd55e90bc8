package cz.pridador.catalog.detail.productlist.di;

import cz.pridador.base.cart.content.repository.repository.CartItemsRepository;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.catalog.detail.productlist.repository.DetailProductListRepository;
import app.navigation.resolve.NavigationActionResolver;
import navigation.shoppinglist.ShoppingListNavigation;

import hu.f_2;
import hu.i_2;

import wu.a_2;

/**
 * apiProvider holds the NavigationActionResolver and deliveryProvider the ShoppingListNavigation.
 * Go by the type, not the field name.
 */
public final class DeliveryTimeViewModelFactory implements f_2<ViewModelCreator<?>> {
  private final a_2<DetailProductListRepository> repositoryProvider;

  private final a_2<CartItemsRepository> cartItemsProvider;

  private final a_2<NavigationActionResolver> apiProvider;

  private final a_2<ShoppingListNavigation> deliveryProvider;

  public DeliveryTimeViewModelFactory(a_2<DetailProductListRepository> repositoryProvider,
      a_2<CartItemsRepository> cartItemsProvider,
      a_2<NavigationActionResolver> apiProvider,
      a_2<ShoppingListNavigation> deliveryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cartItemsProvider = cartItemsProvider;
    this.apiProvider = apiProvider;
    this.deliveryProvider = deliveryProvider;
  }

  public static DeliveryTimeViewModelFactory create(
      a_2<DetailProductListRepository> repositoryProvider,
      a_2<CartItemsRepository> cartItemsProvider,
      a_2<NavigationActionResolver> apiProvider,
      a_2<ShoppingListNavigation> deliveryProvider) {
    return new DeliveryTimeViewModelFactory(repositoryProvider, cartItemsProvider, apiProvider, deliveryProvider);
  }

  /**
   * The parameter order here must match the argument order in get(). Each type differs, so a swap
   * fails to compile rather than miswiring.
   */
  public static ViewModelCreator<?> provideInstance(
      DetailProductListRepository repository, CartItemsRepository cartItemRepository,
      NavigationActionResolver dialogNavigation, ShoppingListNavigation shoppingListNavigation) {
    return i_2.d(DetailProductListModule.provideDeliveryTimeViewModel(repository, cartItemRepository, dialogNavigation, shoppingListNavigation));
  }

  @Override
  public ViewModelCreator<?> get() {
    // Every call runs get() on all four fields before the module builds the view model.
    return provideInstance(repositoryProvider.get(), cartItemsProvider.get(), apiProvider.get(), deliveryProvider.get());
  }
}
