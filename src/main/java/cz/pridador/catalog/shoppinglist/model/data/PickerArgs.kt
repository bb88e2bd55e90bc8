/*
 * Serializable sealed argument types for a picker: move a product from a list, or add it by id,
 * action or type.
 */
package cz.pridador.catalog.shoppinglist.model.data

import cz.pridador.base.utils.action.model.data.AppAction
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
sealed class PickerArgs {

    /**
     * Marker with no members, implemented only by WithId and WithAction, so both can be handled as
     * adds.
     */
    interface Add

    @Serializable
    data class Move(val productId: Int, val fromListId: Long) : PickerArgs()

    @Serializable
    data class WithId(val productId: Int, val removeFromCartAfterwards:Boolean=false) : PickerArgs(), Add

    @Serializable
    data class WithAction(val action: AppAction) : PickerArgs(), Add

    /**
     * Not a PickerArgs subtype; serializing its lambda needs a contextual serializer registered at
     * runtime.
     */
    @Serializable
    class CompleteAction(@Contextual val action: suspend () -> Unit)

    @Serializable
    data class AddByType(val productId: Int, val type: Int) : PickerArgs()

    companion object {
        const val TAG = "PickerArgs"
    }
}
