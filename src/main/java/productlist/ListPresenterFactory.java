package productlist;

import cz.pridador.catalog.product.list.api.ProductListKtorService;

import formapi.FormService;

import hu.f_2;

import wu.a_2;

/**
 * Each get builds a new ProductListRepositoryFactory; the two a_2 objects are passed on unchanged,
 * so nothing is resolved here.
 */
public final class ListPresenterFactory implements f_2<ProductListRepositoryFactory> {
  private final a_2<ProductListKtorService> productListKtorServiceProvider;

  private final a_2<FormService> formServiceProvider;

  public ListPresenterFactory(
      a_2<ProductListKtorService> productListKtorServiceProvider,
      a_2<FormService> formServiceProvider) {
    this.productListKtorServiceProvider = productListKtorServiceProvider;
    this.formServiceProvider = formServiceProvider;
  }

  /**
   * Static counterpart of the constructor; it stores the arguments without calling them.
   */
  public static ListPresenterFactory of(
      a_2<ProductListKtorService> productListKtorServiceProvider,
      a_2<FormService> formServiceProvider) {
    return new ListPresenterFactory(productListKtorServiceProvider, formServiceProvider);
  }

  /**
   * Takes the a_2 objects themselves, unlike RepositoryFactory.newInstance, which takes values.
   */
  public static ProductListRepositoryFactory newInstance(
      a_2<ProductListKtorService> productListKtorServiceProvider,
      a_2<FormService> formServiceProvider) {
    return new ProductListRepositoryFactory(productListKtorServiceProvider, formServiceProvider);
  }

  @Override
  public ProductListRepositoryFactory get() {
    // The repository factory receives the providers themselves, not their values
    return newInstance(productListKtorServiceProvider, formServiceProvider);
  }
}
