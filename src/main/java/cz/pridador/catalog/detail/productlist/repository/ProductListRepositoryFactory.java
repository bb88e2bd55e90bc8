package cz.pridador.catalog.detail.productlist.repository;

import cz.pridador.base.cart.content.repository.repository.CartItemsRepository;
import cz.pridador.catalog.detail.productlist.api.DetailProductListKtorService;

import hu.f_2;

import wu.a_2;

public final class ProductListRepositoryFactory implements f_2<DetailProductListApiRepository> {
  private final a_2<DetailProductListKtorService> apiProvider;

  private final a_2<CartItemsRepository> cartItemsProvider;

  public ProductListRepositoryFactory(a_2<DetailProductListKtorService> apiProvider,
      a_2<CartItemsRepository> cartItemsProvider) {
    this.apiProvider = apiProvider;
    this.cartItemsProvider = cartItemsProvider;
  }

  public static ProductListRepositoryFactory create(a_2<DetailProductListKtorService> apiProvider,
      a_2<CartItemsRepository> cartItemsProvider) {
    return new ProductListRepositoryFactory(apiProvider, cartItemsProvider);
  }

  /**
   * Unlike the service factories, this takes resolved instances. It builds a new repository on
   * each call.
   */
  public static DetailProductListApiRepository provideInstance(DetailProductListKtorService api,
      CartItemsRepository cartItemsRepository) {
    return new DetailProductListApiRepository(api, cartItemsRepository);
  }

  @Override
  public DetailProductListApiRepository get() {
    // Runs get() on both fields each time a repository is requested.
    return provideInstance(apiProvider.get(), cartItemsProvider.get());
  }
}
