/*
 * Loads shopping lists by taking the service from the repository's provider on each call and
 * invoking getShoppingLists.
 */
package cz.pridador.catalog.shoppinglist.repository

import cz.pridador.catalog.shoppinglist.model.response.ShoppingLists

class GetShoppingListsCoroutine(private val repository: ShoppingListApiRepository) : suspend () -> ShoppingLists {
    override suspend fun invoke(): ShoppingLists {
        return repository.shoppingListServiceProvider.get().getShoppingLists()
    }
}
