/*
 * Supplies a UriNavigator to Dagger, built by ProductDetailModule.provideProductDetailUriResolver
 * from a ProductDetailNavigation. get() resolves that navigation on each call, and the static
 * provideUriResolver rejects a null result.
 */
package cz.pridador.catalog.product.detail.di;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import product.navigation.ProductDetailNavigation;

import app.navigation3.UriNavigator;

public final class ProductDetailUriResolverFactory implements Factory<UriNavigator> {
  private final Provider<ProductDetailNavigation> productDetailNavigationProvider;

  public ProductDetailUriResolverFactory(Provider<ProductDetailNavigation> productDetailNavigationProvider) {
    this.productDetailNavigationProvider = productDetailNavigationProvider;
  }

  @Override
  public UriNavigator get() {
    return provideUriResolver(productDetailNavigationProvider.get());
  }

  public static ProductDetailUriResolverFactory create(
      Provider<ProductDetailNavigation> productDetailNavigationProvider) {
    return new ProductDetailUriResolverFactory(productDetailNavigationProvider);
  }

  public static UriNavigator provideUriResolver(ProductDetailNavigation productDetailNavigation) {
    // The UriNavigator returned is whatever the module builds from the navigation.
    // checkNotNullFromProvides throws NullPointerException rather than let a null through to code
    // that injects it.
    return Preconditions.checkNotNullFromProvides(ProductDetailModule.provideProductDetailUriResolver(productDetailNavigation));
  }
}
