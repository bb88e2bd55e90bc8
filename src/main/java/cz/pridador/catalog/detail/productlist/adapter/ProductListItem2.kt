/*
 * Defines the row models of the product list; each row carries a payload and a viewType taken from
 * an ItemType ordinal. isSame decides whether an old row and a new row stand for the same entry.
 * Content equality and change payloads fall back to the PayloadItem defaults. The error, empty,
 * loading-title and separator rows are singletons carrying NO_DATA.
 */
package cz.pridador.catalog.detail.productlist.adapter

import cz.pridador.base.resource.Dimension
import cz.pridador.base.widget.list.PayloadItem
import cz.pridador.catalog.detail.productlist.model.data.DetailProductListProductsGroup

/**
 * viewType is an enum ordinal, so reordering ItemType changes the ids; the adapter's map uses the
 * same ordinals, so both sides move together.
 */
sealed class ProductListItem2<T>(override val viewType: Int) : PayloadItem<ProductListItem2<*>> {
    abstract override val payload: T
    abstract override fun isSame(newItem: ProductListItem2<*>): Boolean

    /**
     * Both overrides only delegate to the PayloadItem defaults.
     */
    override fun isContentTheSame(newItem: ProductListItem2<*>): Boolean {
        return super.isContentTheSame(newItem)
    }

    override fun getChangePayload(newItem: ProductListItem2<*>): Any? {
        return super.getChangePayload(newItem)
    }

    data class ProductGroupItem(override val payload: DetailProductListProductsGroup?) :
        ProductListItem2<DetailProductListProductsGroup?>(
            viewType = ItemType.PRODUCT_GROUP.ordinal
        ) {

        /**
         * Identity is the group name plus the ordered list of product ids. Example: two loading
         * placeholders, ProductGroupItem(null), compare null to null on both checks, so they count
         * as the same row.
         */
        override fun isSame(newItem: ProductListItem2<*>): Boolean {
            return newItem is ProductGroupItem &&
                    newItem.payload?.name == payload?.name &&
                    newItem.payload?.value?.map { it.product.id } == payload?.value?.map { it.product.id }
        }

        override fun toString(): String = "ProductGroupAdapterItem(payload=$payload)"
    }

    data class ThumbnailListItem(override val payload: DetailProductListProductsGroup) :
        ProductListItem2<DetailProductListProductsGroup>(
            viewType = ItemType.THUMBNAIL_LIST.ordinal
        ) {

        override fun isSame(newItem: ProductListItem2<*>): Boolean {
            // Matches on the whole value list and ignores the group name.
            return newItem is ThumbnailListItem && newItem.payload.value == payload.value
        }

        override fun toString(): String = "ThumbnailListAdapterItem(payload=$payload)"
    }

    data class SpaceItem(override val payload: Dimension) :
        ProductListItem2<Dimension>(viewType = ItemType.SPACE.ordinal) {

        /**
         * Spaces never match, so a list diff treats each one as removed and inserted again.
         */
        override fun isSame(newItem: ProductListItem2<*>): Boolean {
            return false
        }

        override fun toString(): String = "SpaceAdapterItem(payload=$payload)"
    }

    object ErrorItem : ProductListItem2<Unit>(viewType = ItemType.ERROR.ordinal) {
        override val payload: Unit = PayloadItem.NO_DATA

        override fun isSame(newItem: ProductListItem2<*>): Boolean = newItem is ErrorItem
    }

    object EmptyItem : ProductListItem2<Unit>(viewType = ItemType.EMPTY.ordinal) {
        override val payload: Unit = PayloadItem.NO_DATA

        override fun isSame(newItem: ProductListItem2<*>): Boolean = newItem is EmptyItem
    }

    data class GroupTitleItem(override val payload: DetailProductListProductsGroup) :
        ProductListItem2<DetailProductListProductsGroup>(viewType = ItemType.GROUP_TITLE.ordinal) {

        override fun isSame(newItem: ProductListItem2<*>): Boolean {
            // Titles are matched by name only, so a group that changes state keeps the identity of
            // its title row.
            return newItem is GroupTitleItem && newItem.payload.name == payload.name
        }

        override fun toString(): String = "GroupTitleAdapterItem(payload=$payload)"
    }

    object GroupTitleLoadingItem :
        ProductListItem2<Unit>(viewType = ItemType.GROUP_TITLE_LOADING.ordinal) {

        override val payload: Unit = PayloadItem.NO_DATA

        override fun isSame(newItem: ProductListItem2<*>): Boolean {
            return newItem is GroupTitleLoadingItem
        }
    }

    object SeparatorItem : ProductListItem2<Unit>(viewType = ItemType.SEPARATOR.ordinal) {
        override val payload: Unit = PayloadItem.NO_DATA

        /**
         * Like spaces, separators never count as the same row.
         */
        override fun isSame(newItem: ProductListItem2<*>): Boolean = false
    }

    /**
     * Declaration order sets the ordinals used as view types and as the adapter's map keys.
     */
    enum class ItemType {
        ERROR,
        EMPTY,
        SPACE,
        PRODUCT_GROUP,
        GROUP_TITLE,
        GROUP_TITLE_LOADING,
        THUMBNAIL_LIST,
        SEPARATOR
    }
}
