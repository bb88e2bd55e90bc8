package cz.pridador.catalog.shoppinglist.repository

import cz.pridador.catalog.shoppinglist.api.ShoppingListKtorService
import cz.pridador.catalog.shoppinglist.model.request.CreateShoppingList
import cz.pridador.catalog.shoppinglist.model.response.ShoppingLists

internal class CreateShoppingListLambda(
    private val repository: ShoppingListApiRepository,
    private val label: String,
) {

    suspend operator fun invoke(): ShoppingLists {
        val createShoppingList = CreateShoppingList(
            label,
        )
        // The cast throws ClassCastException if the provider returns any other service type.
        return (repository.shoppingListServiceProvider.get() as ShoppingListKtorService).createShoppingList(
            createShoppingList
        )
    }

}
