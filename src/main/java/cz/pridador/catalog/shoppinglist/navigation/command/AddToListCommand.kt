/*
 * Opens the shopping-list picker through the dialog router. The three public constructors map
 * plain add, add-from-action and move requests onto matching PickerArgs variants.
 */
package cz.pridador.catalog.shoppinglist.navigation.command

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.navigation.command.DialogRouterCommand
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.catalog.shoppinglist.fragment.ShoppingListsPickerFragment
import cz.pridador.catalog.shoppinglist.model.data.PickerArgs

class AddToListCommand private constructor(
    private val pickerArgs: PickerArgs
) : DialogRouterCommand() {

    /**
     * Because of the default, a call with only a product id builds WithId with false. A Long
     * second argument selects the move constructor instead.
     */
    constructor(productId: Int, removeFromCartAfterwards: Boolean = false): this(PickerArgs.WithId(productId, removeFromCartAfterwards))

    constructor(addAction: AppAction): this(PickerArgs.WithAction(addAction))

    constructor(productId: Int, fromListId: Long): this(PickerArgs.Move(productId, fromListId))

    override fun consumeExecute(target: FragmentActivity) {
        // The router comes from DialogRouterCommand, which this class extends.
        router.open(
            target,
            ShoppingListsPickerFragment.PickerRoute(pickerArgs)
        )
    }
}
