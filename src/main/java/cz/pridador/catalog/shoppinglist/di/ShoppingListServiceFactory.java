package cz.pridador.catalog.shoppinglist.di;

import cz.pridador.catalog.shoppinglist.api.ShoppingListKtorService;
import io.ktor.client.HttpClient;

import hu.f_2;
import hu.i_2;
import wu.a_2;

public final class ShoppingListServiceFactory implements f_2<ShoppingListKtorService> {
    private final a_2<HttpClient> provider;

    public ShoppingListServiceFactory(a_2<HttpClient> provider) {
        this.provider = provider;
    }

    public static ShoppingListServiceFactory create(a_2<HttpClient> provider) {
        return new ShoppingListServiceFactory(provider);
    }

    /**
     * Passes the HttpClient provider on unresolved, so no client is obtained here and
     * ShoppingListModule decides when to ask for one.
     */
    public static ShoppingListKtorService provideShoppingListService(a_2<HttpClient> httpClient) {
        return i_2.d(ShoppingListModule.provideShoppingListService(httpClient));
    }

    @Override
    public ShoppingListKtorService get() {
        return provideShoppingListService(provider);
    }
}
