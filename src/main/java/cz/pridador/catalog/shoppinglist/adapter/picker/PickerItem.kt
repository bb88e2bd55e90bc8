/*
 * Defines the closed set of rows the shopping-list picker can show, each with a typed payload and
 * a view type equal to an ItemType ordinal. isSame decides whether two rows stand for the same
 * entry: list rows compare by shopping-list id, and the other kinds compare by row kind alone.
 * Only the list row overrides isContentTheSame, and it compares the checked flag.
 */
package cz.pridador.catalog.shoppinglist.adapter.picker

import cz.pridador.base.widget.list.PayloadItem
import cz.pridador.catalog.shoppinglist.model.data.ShoppingListPickerItem

sealed class PickerItem<T : Any>(override val viewType: Int) : PayloadItem<PickerItem<*>> {

        override abstract val payload: T?

        override abstract fun isSame(newItem: PickerItem<*>): Boolean

        data class ShoppingListItemAdapterItem(
                override val payload: ShoppingListPickerItem
        ) : PickerItem<ShoppingListPickerItem>(ItemType.LIST.ordinal) {

                override fun isSame(newItem: PickerItem<*>): Boolean {
                        // A row of another kind casts to null, so its side of the id comparison is
                        // null.
                        return (newItem as? ShoppingListItemAdapterItem)?.payload?.shoppingList?.id == payload.shoppingList.id
                }

                override fun isContentTheSame(newItem: PickerItem<*>): Boolean {
                    // The cast is unchecked, so this relies on being called only for pairs that
                    // isSame already matched. A row of any other kind would throw
                    // ClassCastException.
                    return payload.checked == (newItem as ShoppingListItemAdapterItem).payload.checked
                }
        }

        /**
         * The adapter passes the current new-list title in place of the empty default. Because
         * isSame ignores the payload, a changed title keeps the same row identity and goes through
         * the content check instead.
         */
        data class NewShoppingListAdapterItem(override val payload: String = "") : PickerItem<String>(ItemType.NEW_LIST.ordinal) {
                override fun isSame(newItem: PickerItem<*>): Boolean = newItem is NewShoppingListAdapterItem
        }

        object SeparatorItem : PickerItem<Unit>(ItemType.SEPARATOR.ordinal) {

                override val payload: Unit = PayloadItem.NO_DATA

                override fun isSame(newItem: PickerItem<*>): Boolean {
                        val separator = newItem as? SeparatorItem
                        // Both payloads are Unit, so any separator matches. Any other kind yields
                        // null, which never equals Unit.
                        return separator?.payload == payload
                }
        }

        object ErrorItem : PickerItem<Unit>(ItemType.ERROR.ordinal) {
                override val payload: Unit = PayloadItem.NO_DATA

                override fun isSame(newItem: PickerItem<*>): Boolean = newItem is ErrorItem
        }

        object HeaderItem : PickerItem<Unit>(ItemType.HEADER.ordinal) {
                override val payload: Unit = PayloadItem.NO_DATA

                override fun isSame(newItem: PickerItem<*>): Boolean = newItem is HeaderItem
        }

        /**
         * Contains row IDs for recycler view
         */
        enum class ItemType {
                /**
                 * These ordinals are both the view type each row passes up and the keys of the
                 * adapter's delegate map, so the two stay matched only while both refer to this
                 * enum.
                 */
                HEADER,
                SEPARATOR,
                LIST,
                ERROR,
                NEW_LIST
        }
}
