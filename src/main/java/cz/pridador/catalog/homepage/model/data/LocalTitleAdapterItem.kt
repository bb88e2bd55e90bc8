/*
 * Describes each row of the homepage list as one subtype of a sealed class, pairing a typed
 * payload with a view type taken from the ViewType ordinal. Each subtype answers PayloadItem's
 * isSame, and a few also answer getChangePayload or isContentTheSame. List rows decide identity by
 * comparing each element's self, index by index. Rows that carry no data yet (a null payload, or
 * categories that are all null) count as the same row as their filled-in successor, so that row
 * keeps its identity when the data arrives.
 */
package cz.pridador.catalog.homepage.model.data

import cz.pridador.base.resource.Dimension
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.widget.list.PayloadItem
import cz.pridador.catalog.category.model.data.CategoryItem
import cz.pridador.catalog.product.adapter.ShareButtonAdapter

sealed class LocalTitleAdapterItem<T>(override val viewType: Int) : PayloadItem<LocalTitleAdapterItem<*>> {

    /**
     * The ordinal of each constant becomes the integer viewType, so reordering or inserting
     * constants changes the number every existing item reports.
     */
    enum class ViewType {
        ARTICLE_LINK,
        BANNER,
        CATEGORIES_BUTTON,
        CATEGORY,
        CATEGORY_TITLE,
        DAILY_SLASHER,
        PAGE_HEADER,
        PRODUCT_GRID,
        PRODUCT_LIST,
        SPACE,
        ERROR,
        TITLE,
        TOP,
    }

    abstract override val payload: T

    /**
     * A singleton with no data, so any other TopItem counts as the same row.
     */
    object TopItem : LocalTitleAdapterItem<Unit>(ViewType.TOP.ordinal) {
        override val payload: Unit = PayloadItem.NO_DATA

        override fun isSame(newItem: LocalTitleAdapterItem<*>) = newItem is TopItem
    }

    data class PageHeaderItem(
        override val payload: ShareButtonAdapter.Params?,
    ) : LocalTitleAdapterItem<ShareButtonAdapter.Params?>(ViewType.PAGE_HEADER.ordinal) {
        override fun isSame(newItem: LocalTitleAdapterItem<*>) = newItem is PageHeaderItem && payload == newItem.payload
    }

    data class TitleAdapterItem(
        override val payload: String?,
    ) : LocalTitleAdapterItem<String?>(ViewType.TITLE.ordinal) {
        override fun isSame(newItem: LocalTitleAdapterItem<*>) = newItem is TitleAdapterItem && payload == newItem.payload
    }

    data class BannerAdapterItem(
        override val payload: List<Banner>?,
    ) : LocalTitleAdapterItem<List<Banner>?>(ViewType.BANNER.ordinal) {
        // Same when both lists hold banners with matching actions in order, or when there is no payload yet
        override fun isSame(newItem: LocalTitleAdapterItem<*>): Boolean {
            // Example: old [a, b] and new [a, b] with matching self values give true, while a new
            // [a] fails the size check and gives false; the trailing null check returns true
            // whatever newItem is.
            return ((newItem as? BannerAdapterItem)
                ?.payload
                ?.let { bannerList ->
                    payload?.size == bannerList.size &&
                        bannerList.foldIndexed(true) { index, isIdentitySame, banner ->
                            isIdentitySame && banner.self == payload?.get(index)?.self
                        }
                } ?: false) || payload == null
        }

        /**
         * A row still waiting for banners returns null instead of deferring to PayloadItem's
         * default change payload.
         */
        override fun getChangePayload(newItem: LocalTitleAdapterItem<*>): Any? {
            return if (payload == null) {
                null
            } else {
                super.getChangePayload(newItem)
            }
        }
    }

    data class CategoryTitleItem(
        override val payload: StringResource,
    ) : LocalTitleAdapterItem<StringResource>(ViewType.CATEGORY_TITLE.ordinal) {
        override fun isSame(newItem: LocalTitleAdapterItem<*>) = newItem is CategoryTitleItem && payload == newItem.payload
    }

    data class CategoryAdapterItem(
        override val payload: List<CategoryItem?>,
        val row: Int,
    ) : LocalTitleAdapterItem<List<CategoryItem?>>(ViewType.CATEGORY.ordinal) {
        // Placeholder rows (all items null) are matched by their row index
        override fun isSame(newItem: LocalTitleAdapterItem<*>): Boolean {
            val categories = (newItem as? CategoryAdapterItem)?.payload
            // Because && binds tighter than ||, the row test applies only in the all-null branch.
            // An all-null row 2 becomes a loaded [c1, c2] row 2 through that branch, and an empty
            // payload also counts as all-null.
            return (categories != null && payload.size == categories.size && categories.foldIndexed(true) { i, same, item ->
                same && item?.self == payload[i]?.self
            }) || payload.all { it == null } && newItem is LocalTitleAdapterItem.CategoryAdapterItem && newItem.row == row
        }

        override fun getChangePayload(newItem: LocalTitleAdapterItem<*>): Any? {
            // Placeholder rows, including an empty list, return null instead of deferring to
            // PayloadItem's default change payload.
            return if (!payload.all { it == null }) {
                super.getChangePayload(newItem)
            } else {
                null
            }
        }
    }

    data class DailySlasherAdapterItem(override val payload: List<DailySlasherItem>?) : LocalTitleAdapterItem<List<DailySlasherItem>?>(ViewType.DAILY_SLASHER.ordinal) {
        override fun isSame(newItem: LocalTitleAdapterItem<*>): Boolean {
            // Elvis binds tighter than &&, so the return runs only when newItem is this type, the
            // sizes match and newItem's payload is null. That happens only when both payloads are
            // null, which yields true.
            return newItem is DailySlasherAdapterItem &&
                payload?.size == newItem.payload?.size &&
                newItem.payload?.foldIndexed(true) { index, isTheSame, item ->
                    isTheSame && item.self == payload?.get(index)?.self
                } ?: return newItem.payload == null
        }
    }

    data class ProductGridAdapterItem(
        override val payload: List<HomepageProduct>?,
    ) : LocalTitleAdapterItem<List<HomepageProduct>?>(ViewType.PRODUCT_GRID.ordinal) {
        override fun isSame(newItem: LocalTitleAdapterItem<*>): Boolean {
            // Matches the daily slasher logic: equal sizes and equal self values at each index, or
            // both payloads null.
            return newItem is ProductGridAdapterItem &&
                payload?.size == newItem.payload?.size &&
                newItem.payload?.foldIndexed(true) { index, isTheSame, item ->
                    isTheSame && item.self == payload?.get(index)?.self
                } ?: return newItem.payload == null
        }
    }

    data class ProductListAdapterItem(
        override val payload: HomepageProductList?,
    ) : LocalTitleAdapterItem<HomepageProductList?>(ViewType.PRODUCT_LIST.ordinal) {
        override fun isSame(newItem: LocalTitleAdapterItem<*>): Boolean {
            // The lists of self values decide identity, so the same products in a different order
            // count as a different row; two null product lists count as the same row.
            return newItem is ProductListAdapterItem &&
                payload?.products?.map { it.self } == newItem.payload?.products?.map { it.self }
        }

        override fun isContentTheSame(newItem: LocalTitleAdapterItem<*>): Boolean {
            // Only the products lists are compared, so other fields of HomepageProductList don't
            // count as a content change.
            return (newItem as? ProductListAdapterItem)?.payload?.products == payload?.products
        }
    }

    data class SpaceAdapterItem(
        override val payload: Dimension,
    ) : LocalTitleAdapterItem<Dimension>(ViewType.SPACE.ordinal) {
        override fun isSame(newItem: LocalTitleAdapterItem<*>) = newItem is SpaceAdapterItem && payload == newItem.payload
    }

    data class ArticleLinkAdapterItem(
        override val payload: ArticleLink,
    ) : LocalTitleAdapterItem<ArticleLink>(ViewType.ARTICLE_LINK.ordinal) {
        override fun isSame(newItem: LocalTitleAdapterItem<*>): Boolean {
            // Only appAction decides identity, so a link with changed text but the same action is
            // still the same row.
            return newItem is ArticleLinkAdapterItem && payload.appAction == newItem.payload.appAction
        }
    }

    object ErrorAdapterItem : LocalTitleAdapterItem<Unit>(ViewType.ERROR.ordinal) {
        override val payload: Unit = PayloadItem.NO_DATA

        override fun isSame(newItem: LocalTitleAdapterItem<*>): Boolean {
            return newItem is ErrorAdapterItem
        }
    }

    data class CategoriesButtonAdapterItem(
        override val payload: CategoriesNavigation?,
    ) : LocalTitleAdapterItem<CategoriesNavigation?>(ViewType.CATEGORIES_BUTTON.ordinal) {
        override fun isSame(newItem: LocalTitleAdapterItem<*>): Boolean {
            // A button without navigation yet matches any other CategoriesButtonAdapterItem;
            // otherwise the self values must be equal, and two null payloads are also equal.
            return newItem is CategoriesButtonAdapterItem &&
                (payload?.self == newItem.payload?.self ||
                    payload == null)
        }
    }
}
