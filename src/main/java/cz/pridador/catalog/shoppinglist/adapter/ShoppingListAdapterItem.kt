/*
 * Defines the row models for the shopping-list adapter. Each subclass fixes its view type from an
 * ordinal of ShoppingListAdapterItemType and carries a typed payload. isSame decides whether an
 * old and a new row stand for the same entry. isContentTheSame, where overridden, decides whether
 * that entry's shown content changed.
 */
package cz.pridador.catalog.shoppinglist.adapter

import cz.pridador.base.api.shoppinglist.api.model.data.ShoppingList
import cz.pridador.base.api.shoppinglist.api.model.data.ShoppingListProductItem
import cz.pridador.base.widget.list.PayloadItem

sealed class ShoppingListAdapterItem<T>(override val viewType: Int) : PayloadItem<ShoppingListAdapterItem<*>> {

    /**
     * Ordinals serve as view type ids, both here and as keys in the adapter's delegate map, so
     * inserting or reordering constants renumbers every type.
     */
    enum class ShoppingListAdapterItemType {
        HEADER,
        PRODUCT,
        SUM,
        NEW_LIST,
        TITLE_CHANGE,
        EMPTY_LIST,
        ERROR
    }

    data class ShoppingListHeaderAdapterItem(override val payload: ShoppingList?) :
        ShoppingListAdapterItem<ShoppingList?>(ShoppingListAdapterItemType.HEADER.ordinal) {

        /**
         * Any two headers count as the same row, so the loading header and the loaded header are
         * one entry.
         */
        override fun isSame(newItem: ShoppingListAdapterItem<*>): Boolean {
            return newItem is ShoppingListHeaderAdapterItem
        }

        override fun isContentTheSame(newItem: ShoppingListAdapterItem<*>): Boolean {
            val item = newItem as? ShoppingListHeaderAdapterItem
            // Only name and id are compared, so other ShoppingList changes do not mark the header
            // as changed. Two null payloads compare equal.
            return this.payload?.name == item?.payload?.name && this.payload?.id == item?.payload?.id
        }
    }

    data class ShoppingListProductAdapterItem(override val payload: Pair<ShoppingListProductItem?, Boolean?>) :
        ShoppingListAdapterItem<Pair<ShoppingListProductItem?, Boolean?>>(ShoppingListAdapterItemType.PRODUCT.ordinal) {

        override fun isSame(newItem: ShoppingListAdapterItem<*>): Boolean {
            return if (newItem is ShoppingListProductAdapterItem) {
                // Identity is the nested product id. Rows with no product, such as loading
                // placeholders, all match each other because null equals null.
                newItem.payload.first?.product?.product?.id == payload.first?.product?.product?.id
            } else false
        }
    }

    data class NewShoppingListAdapterItem(override val payload: String) :
        ShoppingListAdapterItem<String>(ShoppingListAdapterItemType.NEW_LIST.ordinal) {

        override fun isSame(newItem: ShoppingListAdapterItem<*>): Boolean {
            return newItem is NewShoppingListAdapterItem
        }
    }

    data class ChangeShoppingListTitleAdapterItem(override val payload: String) :
        ShoppingListAdapterItem<String>(ShoppingListAdapterItemType.TITLE_CHANGE.ordinal) {

        override fun isSame(newItem: ShoppingListAdapterItem<*>): Boolean {
            return newItem is ChangeShoppingListTitleAdapterItem
        }

        override fun isContentTheSame(newItem: ShoppingListAdapterItem<*>): Boolean {
            // The cast is unchecked, so this requires newItem to be a
            // ChangeShoppingListTitleAdapterItem.
            return this.payload == (newItem as ChangeShoppingListTitleAdapterItem).payload
        }
    }

    /**
     * Any sum row matches any other, so a new total counts as the same row; the payload is the
     * total string.
     */
    data class SumAdapterItem(override val payload: String?) :
        ShoppingListAdapterItem<String?>(ShoppingListAdapterItemType.SUM.ordinal) {

        override fun isSame(newItem: ShoppingListAdapterItem<*>): Boolean {
            return newItem is SumAdapterItem
        }
    }

    /**
     * A singleton with no data: payload returns PayloadItem.NO_DATA, and it only ever matches
     * itself.
     */
    object EmptyListAdapterItem :
        ShoppingListAdapterItem<Unit>(ShoppingListAdapterItemType.EMPTY_LIST.ordinal) {

        private val emptyPayload = PayloadItem.NO_DATA

        override val payload: Unit
            get() = emptyPayload

        override fun isSame(newItem: ShoppingListAdapterItem<*>): Boolean {
            return newItem is EmptyListAdapterItem
        }
    }

    /**
     * Like EmptyListAdapterItem, this is a data-less singleton whose payload is
     * PayloadItem.NO_DATA.
     */
    object ErrorAdapterItem :
        ShoppingListAdapterItem<Unit>(ShoppingListAdapterItemType.ERROR.ordinal) {

        private val errorPayload = PayloadItem.NO_DATA

        override val payload: Unit
            get() = errorPayload

        override fun isSame(newItem: ShoppingListAdapterItem<*>): Boolean {
            return newItem is ErrorAdapterItem
        }
    }
}
