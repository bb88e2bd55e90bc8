package cz.pridador.catalog.shoppinglist.repository

import cz.pridador.catalog.shoppinglist.api.ShoppingListKtorService
import cz.pridador.catalog.shoppinglist.model.response.ShoppingLists

internal class GetShoppingListsLambda(
    private val repository: ShoppingListApiRepository,
    private val page: Int,
) {

    suspend operator fun invoke(): ShoppingLists {
        // Fetches only the given page; the provider must supply the Ktor service.
        return (repository.shoppingListServiceProvider.get() as ShoppingListKtorService).getShoppingLists(page)
    }

}
