/*
 * Defines the row types shown by SearchAdapter as a sealed hierarchy. Each row passes an ItemType
 * ordinal as its viewType and carries its data in payload. isSame decides whether an old and a new
 * row are the same entry. Titles match by text, products by product id, search entries by
 * itemType, and the three placeholder objects by type. The data classes add generated equality
 * over the payload.
 */
package cz.pridador.media.searchelectroniccontent.adapter

import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.widget.list.PayloadItem
import cz.pridador.catalog.search.model.data.ProductSuggest
import cz.pridador.media.searchelectroniccontent.model.data.SearchItem

sealed class SearchAdapterItem<T>(
    override val viewType: Int
) : PayloadItem<SearchAdapterItem<*>> {
    abstract override val payload: T
    abstract override fun isSame(newItem: SearchAdapterItem<*>): Boolean

    /**
     * The ordinals of these values serve as view types, so reordering them changes the numbers
     * that both this file and SearchAdapter use.
     */
    enum class ItemType {
        TITLE,
        PRODUCT,
        SEARCH,
        LOADING,
        ERROR,
        EMPTY
    }

    data class TitleItem(
        override val payload: StringResource
    ) : SearchAdapterItem<StringResource>(ItemType.TITLE.ordinal) {
        override fun isSame(newItem: SearchAdapterItem<*>): Boolean {
            // The safe cast yields null for any other row type, and null never equals the non-null
            // payload, so a different type gives false.
            return (newItem as? TitleItem)?.payload == payload
        }
    }

    data class ProductItem(
        override val payload: ProductSuggest
    ) : SearchAdapterItem<ProductSuggest>(ItemType.PRODUCT.ordinal) {
        override fun isSame(newItem: SearchAdapterItem<*>): Boolean {
            // Only the product id is compared, so a suggestion whose other fields changed is still
            // the same row. Data class equality still compares the full payload.
            return (newItem as? ProductItem)?.payload?.product?.id == payload.product.id
        }
    }

    data class SearchEntryItem(
        override val payload: SearchItem.Search
    ) : SearchAdapterItem<SearchItem.Search>(ItemType.SEARCH.ordinal) {
        override fun isSame(newItem: SearchAdapterItem<*>): Boolean {
            // Two search entries with the same itemType count as the same row, whatever else their
            // payloads hold.
            return (newItem as? SearchEntryItem)?.payload?.itemType == payload.itemType
        }

        // String form is labelled "SearchItem"
        override fun toString(): String = "SearchItem(payload=$payload)"
    }

    /**
     * Each placeholder is a single object with no data, and it matches only an instance of its own
     * type.
     */
    object LoadingItem : SearchAdapterItem<Unit>(ItemType.LOADING.ordinal) {
        override val payload = PayloadItem.NO_DATA

        override fun isSame(newItem: SearchAdapterItem<*>): Boolean {
            return newItem is LoadingItem
        }
    }

    object ErrorItem : SearchAdapterItem<Unit>(ItemType.ERROR.ordinal) {
        override val payload = PayloadItem.NO_DATA

        override fun isSame(newItem: SearchAdapterItem<*>): Boolean {
            return newItem is ErrorItem
        }
    }

    object EmptyItem : SearchAdapterItem<Unit>(ItemType.EMPTY.ordinal) {
        override val payload = PayloadItem.NO_DATA

        override fun isSame(newItem: SearchAdapterItem<*>): Boolean {
            return newItem is EmptyItem
        }
    }
}
