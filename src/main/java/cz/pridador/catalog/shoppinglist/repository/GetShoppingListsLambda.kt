package cz.pridador.catalog.shoppinglist.repository

import cz.pridador.catalog.shoppinglist.model.response.ShoppingLists

internal class GetShoppingListsLambda(
    private val repository: ShoppingListApiRepository,
    private val type: Int,
) {

    suspend operator fun invoke(): ShoppingLists {
        // Fetches only the lists of the given type; the provider must supply the Ktor service.
        return repository.shoppingListServiceProvider.get().getShoppingLists(type)
    }

}
