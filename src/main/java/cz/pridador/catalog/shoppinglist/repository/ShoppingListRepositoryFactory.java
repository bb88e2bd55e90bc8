package cz.pridador.catalog.shoppinglist.repository;

import cz.pridador.catalog.shoppinglist.api.ShoppingListKtorService;

import formapi.FormService;

import hu.f_2;

import wu.a_2;

/**
 * Builds a ShoppingListApiRepository from two providers; every get() call returns a new instance.
 */
public final class ShoppingListRepositoryFactory implements f_2<ShoppingListApiRepository> {
  private final a_2<ShoppingListKtorService> shoppingListApiProvider;

  private final a_2<FormService> settingsProvider;

  public ShoppingListRepositoryFactory(a_2<ShoppingListKtorService> shoppingListApiProvider,
      a_2<FormService> settingsProvider) {
    this.shoppingListApiProvider = shoppingListApiProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ShoppingListApiRepository get() {
    return provide(shoppingListApiProvider, settingsProvider.get());
  }

  public static ShoppingListRepositoryFactory create(
      a_2<ShoppingListKtorService> shoppingListApiProvider,
      a_2<FormService> settingsProvider) {
    return new ShoppingListRepositoryFactory(shoppingListApiProvider, settingsProvider);
  }

  /**
   * The Ktor service is passed on as an unresolved provider, while the second argument is an
   * already resolved FormService, despite being named settingsProvider.
   */
  public static ShoppingListApiRepository provide(
      a_2<ShoppingListKtorService> shoppingListApiProvider, FormService settingsProvider) {
    return new ShoppingListApiRepository(shoppingListApiProvider, settingsProvider);
  }
}
