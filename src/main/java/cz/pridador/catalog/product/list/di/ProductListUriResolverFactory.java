package cz.pridador.catalog.product.list.di;

import app.navigation3.UriNavigator;
import navigation.catalog.CatalogNavigation;

/**
 * Supplies the catalog UriNavigator. The CatalogNavigation is resolved on each get(), and the
 * result of ProductListModule.provideCatalogUriResolver passes through dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class ProductListUriResolverFactory implements dagger.internal.Factory<UriNavigator> {
  private final javax.inject.Provider<CatalogNavigation> contextProvider;

  public ProductListUriResolverFactory(javax.inject.Provider<CatalogNavigation> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UriNavigator get() {
    return provideUriResolver(contextProvider.get());
  }

  public static ProductListUriResolverFactory create(
      javax.inject.Provider<CatalogNavigation> contextProvider) {
    return new ProductListUriResolverFactory(contextProvider);
  }

  public static UriNavigator provideUriResolver(CatalogNavigation context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ProductListModule.provideCatalogUriResolver(context));
  }
}
