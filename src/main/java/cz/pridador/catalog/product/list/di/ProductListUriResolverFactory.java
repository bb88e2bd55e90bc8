/*
 * The constructor and create only store the provider, so nothing is resolved before get(), which
 * delegates to the static provideUriResolver.
 */
package cz.pridador.catalog.product.list.di;

import app.navigation3.UriNavigator;
import navigation.catalog.CatalogNavigation;

/**
 * Supplies the catalog UriNavigator. The CatalogNavigation is resolved on each get(), and the
 * result of ProductListModule.provideCatalogUriResolver passes through dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class ProductListUriResolverFactory implements dagger.internal.Factory<UriNavigator> {
  /**
   * Called once per get(), so a scoped provider yields the same CatalogNavigation each time, while
   * an unscoped one may yield a new one.
   */
  private final javax.inject.Provider<CatalogNavigation> catalogNavigationProvider;

  public ProductListUriResolverFactory(javax.inject.Provider<CatalogNavigation> catalogNavigationProvider) {
    this.catalogNavigationProvider = catalogNavigationProvider;
  }

  @Override
  public UriNavigator get() {
    return provideUriResolver(catalogNavigationProvider.get());
  }

  public static ProductListUriResolverFactory create(
      javax.inject.Provider<CatalogNavigation> catalogNavigationProvider) {
    return new ProductListUriResolverFactory(catalogNavigationProvider);
  }

  public static UriNavigator provideUriResolver(CatalogNavigation catalogNavigation) {
    // A null from the module method becomes a NullPointerException here rather than a null
    // UriNavigator reaching the caller.
    return dagger.internal.Preconditions.checkNotNullFromProvides(ProductListModule.provideCatalogUriResolver(catalogNavigation));
  }
}
