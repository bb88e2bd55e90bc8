/*
 * Declares the shopping-list operations the catalog code relies on: reading lists, creating and
 * renaming them, and adding, moving, counting and deleting products. Reads return a Flow the
 * caller must collect. Writes are suspend functions, and the addProduct overloads return the list
 * as it is after the change.
 */
package cz.pridador.catalog.shoppinglist.repository

import cz.pridador.base.api.shoppinglist.api.model.data.ShoppingList
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.form.model.data.Form
import kotlinx.coroutines.flow.Flow

/** The user's shopping lists; [ShoppingListApiRepository] keeps them from the server. */
interface ShoppingListRepository {
    fun getShoppingLists(refresh: Boolean): Flow<List<ShoppingList>>
    /**
     * Two getShoppingList overloads differ only by argument type: a literal such as 5 is an Int
     * and selects the type overload below, so an id must be passed as a Long, for example 5L.
     */
    fun getShoppingList(id: Long, fromCache: Boolean = false): Flow<ShoppingList>
    fun getShoppingList(type: Int): Flow<ShoppingList>
    fun getFavouriteShoppingList(): Flow<ShoppingList>
    suspend fun getShoppingListFromForm(form: Form): ShoppingList?
    fun createShoppingList(name: String): Flow<ShoppingList>
    /**
     * type defaults to 0 in both id-based overloads; passing a Long listId selects the second one.
     */
    suspend fun addProduct(productId: Int, type: Int = 0): ShoppingList
    suspend fun addProduct(productId: Int, listId: Long, type: Int = 0): ShoppingList
    suspend fun addProduct(form: Form): ShoppingList
    suspend fun updateCount(action: AppAction)
    suspend fun renameShoppingList(id: Long, name: String)
    suspend fun moveProduct(productId: Int, listId: Long, fromListId: Long)
    suspend fun deleteProduct(productId: Int, listId: Long)
    suspend fun deleteShoppingList(id: Long)
}
