/*
 * Builds a ShoppingListApiRepository for dependency injection from two providers. get() resolves
 * the FormService from settingsProvider at call time, but passes the ShoppingListKtorService
 * provider on unresolved, so no service instance is fetched here.
 */
package cz.pridador.catalog.shoppinglist.repository;

import cz.pridador.catalog.shoppinglist.api.ShoppingListKtorService;

import formapi.FormService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShoppingListRepositoryFactory implements Factory<ShoppingListApiRepository> {
  private final Provider<ShoppingListKtorService> shoppingListApiProvider;

  private final Provider<FormService> settingsProvider;

  public ShoppingListRepositoryFactory(Provider<ShoppingListKtorService> shoppingListApiProvider,
      Provider<FormService> settingsProvider) {
    this.shoppingListApiProvider = shoppingListApiProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ShoppingListApiRepository get() {
    // Nothing is kept between calls, so two calls give two separate repositories.
    return provide(shoppingListApiProvider, settingsProvider.get());
  }

  public static ShoppingListRepositoryFactory create(
      Provider<ShoppingListKtorService> shoppingListApiProvider,
      Provider<FormService> settingsProvider) {
    return new ShoppingListRepositoryFactory(shoppingListApiProvider, settingsProvider);
  }

  public static ShoppingListApiRepository provide(
      Provider<ShoppingListKtorService> shoppingListApiProvider, FormService settingsProvider) {
    return new ShoppingListApiRepository(shoppingListApiProvider, settingsProvider);
  }
}
