/*
 * Dagger factory that builds a DetailProductListApiRepository by direct construction from the
 * product list Ktor service and the cart items repository.
 */
package cz.pridador.catalog.detail.productlist.repository;

import cz.pridador.base.cart.content.repository.repository.CartItemsRepository;
import cz.pridador.catalog.detail.productlist.api.DetailProductListKtorService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductListRepositoryFactory implements Factory<DetailProductListApiRepository> {
  private final Provider<DetailProductListKtorService> apiProvider;

  private final Provider<CartItemsRepository> cartItemsProvider;

  public ProductListRepositoryFactory(Provider<DetailProductListKtorService> apiProvider,
      Provider<CartItemsRepository> cartItemsProvider) {
    this.apiProvider = apiProvider;
    this.cartItemsProvider = cartItemsProvider;
  }

  public static ProductListRepositoryFactory create(Provider<DetailProductListKtorService> apiProvider,
      Provider<CartItemsRepository> cartItemsProvider) {
    return new ProductListRepositoryFactory(apiProvider, cartItemsProvider);
  }

  /**
   * Unlike the module-backed factories, there is no null check here, since a constructor call
   * cannot yield null.
   */
  public static DetailProductListApiRepository provideInstance(DetailProductListKtorService api,
      CartItemsRepository cartItemsRepository) {
    return new DetailProductListApiRepository(api, cartItemsRepository);
  }

  @Override
  public DetailProductListApiRepository get() {
    // Both dependencies are resolved eagerly on every get, unlike factories that forward the
    // provider itself.
    return provideInstance(apiProvider.get(), cartItemsProvider.get());
  }
}
