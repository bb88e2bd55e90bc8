/*
 * Resolves one shopping list by id and emits it once into the given collector, reusing the
 * repository's cached lists when fromCache is set.
 */
package cz.pridador.catalog.shoppinglist.repository

import cz.pridador.base.api.shoppinglist.api.model.data.ShoppingList
import kotlinx.coroutines.flow.FlowCollector

internal class GetShoppingListFlowLambda(
    private val fromCache: Boolean,
    private val repository: ShoppingListApiRepository,
    private val id: Long,
) {

    suspend operator fun invoke(collector: FlowCollector<ShoppingList>) {
        val shoppingList = when {
            // A cached entry counts only if its items are loaded; a null cache or a list with null
            // items falls back to fetching.
            fromCache ->
                repository
                    .shoppingLists
                    ?.firstOrNull { it.id == id && it.items != null }
                    ?: repository
                        .getShoppingListsFromResponse(id)
                        .first()

            else ->
                repository
                    .getShoppingListsFromResponse(id)
                    .first()
        }
        collector.emit(shoppingList)
    }

}
