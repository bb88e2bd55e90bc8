/*
 * Dagger factory for CatalogNavigator with no dependencies. create always returns the one shared
 * factory, while each get builds a new navigator.
 */
package app.catalog;

import dagger.internal.Factory;

public final class CatalogNavigatorFactory implements Factory<CatalogNavigator> {
  private static final CatalogNavigatorFactory INSTANCE = new CatalogNavigatorFactory();

  @Override
  public CatalogNavigator get() {
    return newInstance();
  }

  public static CatalogNavigatorFactory create() {
    return INSTANCE;
  }

  public static CatalogNavigator newInstance() {
    return new CatalogNavigator();
  }
}
