/*
 * Defines the sealed set of rows a product list adapter can show, each pairing a view type with
 * the payload its row renders. Every subclass passes its ItemType ordinal up as viewType, so each
 * row kind maps to one fixed integer. isSame decides whether an old and a new entry are the same
 * row. Rows whose kind carries no identity match on class alone, while category, product and grid
 * rows match on the ids inside their payloads.
 */
package cz.pridador.catalog.product.list.adapter.product

import cz.pridador.base.widget.list.PayloadItem
import cz.pridador.catalog.category.model.data.CategoryItem
import cz.pridador.catalog.product.adapter.ShareButtonAdapter
import cz.pridador.catalog.product.list.model.product.data.CategoryAvailabilityListItem
import cz.pridador.catalog.product.list.model.product.data.CategoryDescriptionListItem
import cz.pridador.catalog.product.list.model.product.data.CategoryVoucherAvailability
import cz.pridador.catalog.product.list.model.product.data.FilterToolbar
import cz.pridador.catalog.product.list.model.product.data.PriceKillerCarousel
import cz.pridador.catalog.product.list.model.product.data.ProductListItem

/**
 * viewType is the ItemType ordinal rather than a layout id. T fixes the payload type each subclass
 * must expose.
 */
sealed class ProductAdapterItem<T>(override val viewType: Int) : PayloadItem<ProductAdapterItem<*>> {

    abstract override val payload: T

    /**
     * View types come from declaration order, so inserting a constant shifts every later ordinal.
     * For example, a new constant placed before TITLE moves TITLE from 15 to 16, the value
     * VOUCHER_AVAILABILITY held before.
     */
    enum class ItemType {
        AVAILABILITY,
        CATEGORIES,
        DESCRIPTION,
        EMPTY,
        ERROR,
        ERROR_CATEGORIES,
        ERROR_PARAMS,
        ERROR_PRODUCTS,
        PRICE_KILLER_PRODUCTS,
        PRODUCT_DISCOUNT_COUPON,
        PRODUCT_FILTER_TOOLBAR,
        PRODUCT_GRID,
        PRODUCT_LIST,
        PRODUCT_ORDER_BY,
        SEPARATOR,
        TITLE,
        VOUCHER_AVAILABILITY
    }

    /**
     * Any two TitleItems count as the same row, whatever their share params. A different payload
     * is still visible through data class equality.
     */
    internal data class TitleItem(override val payload: ShareButtonAdapter.Params?) : ProductAdapterItem<ShareButtonAdapter.Params?>(ItemType.TITLE.ordinal) {
        companion object {
            /**
             * The layout the title row inflates (ShareButtonAdapter's). Exposed as a static field
             * so Java callers can read it without the Companion accessor.
             */
            @JvmField
            val titleResId = ui.values.R.layout.item_share_title
        }

        override fun isSame(newItem: ProductAdapterItem<*>) = newItem is TitleItem
    }

    data class ProductFilterToolbarItem(override val payload: FilterToolbar?) : ProductAdapterItem<FilterToolbar?>(ItemType.PRODUCT_FILTER_TOOLBAR.ordinal) {
        override fun isSame(newItem: ProductAdapterItem<*>) = newItem is ProductFilterToolbarItem
    }

    data class ProductOrderByItem(override val payload: Int?) : ProductAdapterItem<Int?>(ItemType.PRODUCT_ORDER_BY.ordinal) {
        override fun isSame(newItem: ProductAdapterItem<*>) = newItem is ProductOrderByItem
    }

    data class CategoryRowItem(override val payload: List<CategoryItem?>) : ProductAdapterItem<List<CategoryItem?>>(ItemType.CATEGORIES.ordinal) {
        /**
         * Compares the ordered lists of each category's self value, with null entries kept as
         * null. A non-CategoryRowItem yields null on the left, which never equals the mapped list,
         * so the result is false.
         */
        override fun isSame(newItem: ProductAdapterItem<*>): Boolean = (newItem as? CategoryRowItem)?.payload?.map { it?.self } == payload.map { it?.self }
    }

    data class ProductListListItem(override val payload: ProductListItem?) : ProductAdapterItem<ProductListItem?>(ItemType.PRODUCT_LIST.ordinal) {
        /**
         * Matches on product id. When both payloads, or both products' ids, are null, null equals
         * null and the rows count as the same.
         */
        override fun isSame(newItem: ProductAdapterItem<*>) = newItem is ProductListListItem && newItem.payload?.product?.id == payload?.product?.id
    }

    /**
     * Uses its own type check, so a coupon row and a plain list row for the same product id are
     * never the same row.
     */
    data class ProductListDiscountCouponItem(override val payload: ProductListItem?) : ProductAdapterItem<ProductListItem?>(ItemType.PRODUCT_DISCOUNT_COUPON.ordinal) {
        override fun isSame(newItem: ProductAdapterItem<*>) = newItem is ProductListDiscountCouponItem && newItem.payload?.product?.id == payload?.product?.id
    }

    data class ProductListGridItem(override val payload: List<ProductListItem>?) : ProductAdapterItem<List<ProductListItem>?>(ItemType.PRODUCT_GRID.ordinal) {
        /**
         * Id lists are compared in order, so a grid of ids [1, 2] is not the same as one of [2,
         * 1]. Two grids with null payloads match.
         */
        override fun isSame(newItem: ProductAdapterItem<*>): Boolean = newItem is ProductListGridItem && newItem.payload?.map { it.product.id } == payload?.map { it.product.id }
    }

    data class DescriptionItem(override val payload: CategoryDescriptionListItem) : ProductAdapterItem<CategoryDescriptionListItem>(ItemType.DESCRIPTION.ordinal) {
        override fun isSame(newItem: ProductAdapterItem<*>) = newItem is DescriptionItem
    }

    data class AvailabilityItem(override val payload: CategoryAvailabilityListItem) : ProductAdapterItem<CategoryAvailabilityListItem>(ItemType.AVAILABILITY.ordinal) {
        override fun isSame(newItem: ProductAdapterItem<*>) = newItem is AvailabilityItem
    }

    data class PriceKillersItem(override val payload: PriceKillerCarousel) : ProductAdapterItem<PriceKillerCarousel>(ItemType.PRICE_KILLER_PRODUCTS.ordinal) {
        override fun isSame(newItem: ProductAdapterItem<*>) = newItem is PriceKillersItem
    }

    data class VoucherAvailabilityItem(override val payload: CategoryVoucherAvailability) : ProductAdapterItem<CategoryVoucherAvailability>(ItemType.VOUCHER_AVAILABILITY.ordinal) {
        override fun isSame(newItem: ProductAdapterItem<*>) = newItem is VoucherAvailabilityItem
    }

    /**
     * Both sides hold the shared NO_DATA value, so this returns true for any SeparatorItem and
     * false for any other type.
     */
    object SeparatorItem : ProductAdapterItem<Unit>(ItemType.SEPARATOR.ordinal) {
        override val payload: Unit = PayloadItem.NO_DATA
        override fun isSame(newItem: ProductAdapterItem<*>) = (newItem as? SeparatorItem)?.payload == this.payload
    }

    /**
     * Singleton rows with no data, used for the error states and the empty state. Any two
     * instances of the same object match.
     */
    object ErrorItem : ProductAdapterItem<Unit>(ItemType.ERROR.ordinal) {
        override val payload: Unit = PayloadItem.NO_DATA
        override fun isSame(newItem: ProductAdapterItem<*>) = newItem is ErrorItem
    }

    object ErrorCategoriesItem : ProductAdapterItem<Unit>(ItemType.ERROR_CATEGORIES.ordinal) {
        override val payload: Unit = PayloadItem.NO_DATA
        override fun isSame(newItem: ProductAdapterItem<*>) = newItem is ErrorCategoriesItem
    }

    object ErrorProductsItem : ProductAdapterItem<Unit>(ItemType.ERROR_PRODUCTS.ordinal) {
        override val payload: Unit = PayloadItem.NO_DATA
        override fun isSame(newItem: ProductAdapterItem<*>) = newItem is ErrorProductsItem
    }

    object ErrorParamsItem : ProductAdapterItem<Unit>(ItemType.ERROR_PARAMS.ordinal) {
        override val payload: Unit = PayloadItem.NO_DATA
        override fun isSame(newItem: ProductAdapterItem<*>) = newItem is ErrorParamsItem
    }

    object EmptyItem : ProductAdapterItem<Unit>(ItemType.EMPTY.ordinal) {
        override val payload: Unit = PayloadItem.NO_DATA
        override fun isSame(newItem: ProductAdapterItem<*>) = newItem is EmptyItem
    }
}
