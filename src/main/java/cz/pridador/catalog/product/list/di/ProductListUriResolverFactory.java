package cz.pridador.catalog.product.list.di;

import app.navigation3.UriNavigator;
import navigation.catalog.CatalogNavigation;

/**
 * Supplies the catalog UriNavigator. The CatalogNavigation is resolved on each get(), and the
 * result of ProductListModule.provideCatalogUriResolver passes through hu.i_2.d.
 */
public final class ProductListUriResolverFactory implements hu.f_2<UriNavigator> {
  private final wu.a_2<CatalogNavigation> contextProvider;

  public ProductListUriResolverFactory(wu.a_2<CatalogNavigation> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UriNavigator get() {
    return provideUriResolver(contextProvider.get());
  }

  public static ProductListUriResolverFactory create(
      wu.a_2<CatalogNavigation> contextProvider) {
    return new ProductListUriResolverFactory(contextProvider);
  }

  public static UriNavigator provideUriResolver(CatalogNavigation context) {
    return hu.i_2.d(ProductListModule.provideCatalogUriResolver(context));
  }
}
