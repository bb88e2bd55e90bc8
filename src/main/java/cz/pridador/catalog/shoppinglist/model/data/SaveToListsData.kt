/*
 * Describes a request to place a product into one or more shopping lists: adding it by product id
 * or by an app action, or moving it out of the list given by fromListId. The companion's invoke
 * builds the matching variant from picker arguments plus the lists chosen, so callers can write
 * SaveToListsData(args, lists).
 */
package cz.pridador.catalog.shoppinglist.model.data

import cz.pridador.base.api.shoppinglist.api.model.data.ShoppingList
import cz.pridador.base.utils.action.model.data.AppAction

sealed interface SaveToListsData {

    val toListIds: List<ShoppingList>

    sealed interface Add : SaveToListsData {

        data class WithId(
            val productId: Int,
            override val toListIds: List<ShoppingList>,
            val type: Int = 0,
            val removeFromCartAfterwards: Boolean = false
        ) : Add

        data class WithAction(
            val action: AppAction,
            override val toListIds: List<ShoppingList>,
            val removeFromCartAfterwards: Boolean = false
        ) : Add
    }

    data class Move(
        val productId: Int,
        override val toListIds: List<ShoppingList>,
        val fromListId: Long
    ) : SaveToListsData

    companion object {
        /**
         * Each PickerArgs case maps to exactly one variant. type stays 0 except for AddByType, and
         * removeFromCartAfterwards is copied only from PickerArgs.WithId, so every other case
         * leaves it false.
         */
        operator fun invoke(pickerArgs: PickerArgs, lists: List<ShoppingList>): SaveToListsData = when (pickerArgs) {
            is PickerArgs.WithId -> Add.WithId(
                productId = pickerArgs.productId,
                toListIds = lists,
                removeFromCartAfterwards = pickerArgs.removeFromCartAfterwards
            )

            is PickerArgs.AddByType -> Add.WithId(
                productId = pickerArgs.productId,
                toListIds = lists,
                type = pickerArgs.type
            )

            is PickerArgs.Move -> Move(
                productId = pickerArgs.productId,
                toListIds = lists,
                fromListId = pickerArgs.fromListId
            )

            is PickerArgs.WithAction -> Add.WithAction(action = pickerArgs.action, toListIds = lists)
        }
    }
}
