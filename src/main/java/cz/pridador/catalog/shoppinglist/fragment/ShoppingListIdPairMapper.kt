/*
 * Returns a pair of the tab pair's second element and the shopping list id, dropping the first
 * element.
 */
package cz.pridador.catalog.shoppinglist.fragment

import cz.pridador.base.api.shoppinglist.api.model.data.ShoppingList

internal class ShoppingListIdPairMapper {

  suspend operator fun invoke(
    tabIdPair: Pair<Long, Long>,
    shoppingList: ShoppingList
  ): Pair<Long, Long> = Pair(tabIdPair.second, shoppingList.id)

}
