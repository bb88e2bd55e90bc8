/*
 * Sends a create request carrying the label through the repository's shopping list service and
 * returns the server's ShoppingLists response.
 */
package cz.pridador.catalog.shoppinglist.repository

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
        // The provider is asked for the service on every invocation.
        return repository.shoppingListServiceProvider.get().createShoppingList(
            createShoppingList
        )
    }

}
