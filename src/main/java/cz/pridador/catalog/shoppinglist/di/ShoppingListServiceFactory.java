/*
 * Supplies a ShoppingListKtorService by delegating to
 * ShoppingListModule.provideShoppingListService. The HttpClient provider goes through unresolved,
 * so the module controls when the client is obtained. Each get() call invokes the module again,
 * with no caching here.
 */
package cz.pridador.catalog.shoppinglist.di;

import cz.pridador.catalog.shoppinglist.api.ShoppingListKtorService;
import io.ktor.client.HttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ShoppingListServiceFactory implements Factory<ShoppingListKtorService> {
    private final Provider<HttpClient> provider;

    public ShoppingListServiceFactory(Provider<HttpClient> provider) {
        this.provider = provider;
    }

    public static ShoppingListServiceFactory create(Provider<HttpClient> provider) {
        return new ShoppingListServiceFactory(provider);
    }

    public static ShoppingListKtorService provideShoppingListService(Provider<HttpClient> httpClient) {
        // A null return from the module is turned into a NullPointerException here instead of
        // being handed to dependents.
        return Preconditions.checkNotNullFromProvides(ShoppingListModule.provideShoppingListService(httpClient));
    }

    @Override
    public ShoppingListKtorService get() {
        return provideShoppingListService(provider);
    }
}
