package productlist;

import cz.pridador.catalog.product.list.api.ProductListKtorService;

import formapi.FormService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get builds a new ProductListRepositoryFactory; the two Provider objects are passed on unchanged,
 * so nothing is resolved here.
 */
public final class ListPresenterFactory implements Factory<ProductListRepositoryFactory> {
  private final Provider<ProductListKtorService> productListKtorServiceProvider;

  private final Provider<FormService> formServiceProvider;

  public ListPresenterFactory(
      Provider<ProductListKtorService> productListKtorServiceProvider,
      Provider<FormService> formServiceProvider) {
    this.productListKtorServiceProvider = productListKtorServiceProvider;
    this.formServiceProvider = formServiceProvider;
  }

  /**
   * Static counterpart of the constructor; it stores the arguments without calling them.
   */
  public static ListPresenterFactory of(
      Provider<ProductListKtorService> productListKtorServiceProvider,
      Provider<FormService> formServiceProvider) {
    return new ListPresenterFactory(productListKtorServiceProvider, formServiceProvider);
  }

  /**
   * Takes the Provider objects themselves, unlike RepositoryFactory.newInstance, which takes values.
   */
  public static ProductListRepositoryFactory newInstance(
      Provider<ProductListKtorService> productListKtorServiceProvider,
      Provider<FormService> formServiceProvider) {
    return new ProductListRepositoryFactory(productListKtorServiceProvider, formServiceProvider);
  }

  @Override
  public ProductListRepositoryFactory get() {
    // The repository factory receives the providers themselves, not their values
    return newInstance(productListKtorServiceProvider, formServiceProvider);
  }
}
