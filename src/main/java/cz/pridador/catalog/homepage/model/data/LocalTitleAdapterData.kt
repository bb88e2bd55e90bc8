/*
 * Describes each kind of local title adapter entry as a sealed subclass. Every variant pairs an
 * isLoading flag with an items payload whose type is fixed by the generic parameter T, so a `when`
 * over the sealed type can cover all seven variants exhaustively.
 */
package cz.pridador.catalog.homepage.model.data

import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.widget.list.compose.ScrollOffset
import cz.pridador.catalog.category.model.data.CategoryItem

sealed class LocalTitleAdapterData<T> {

    /**
     * The generic T lets single-object variants and list variants share one items property.
     */
    abstract val items: T
    abstract val isLoading: Boolean

    data class Header(
        override val isLoading: Boolean,
        override val items: LocalTitleHeader,
    ) : LocalTitleAdapterData<LocalTitleHeader>()

    /**
     * title defaults to null, so it is the only constructor argument in this hierarchy that may be
     * omitted.
     */
    data class CategoryTilesData(
        val title: StringResource? = null,
        override val isLoading: Boolean,
        override val items: List<CategoryItem>,
        val isSections: Boolean,
    ) : LocalTitleAdapterData<List<CategoryItem>>()

    data class BannersData(
        override val isLoading: Boolean,
        override val items: List<Banner>,
    ) : LocalTitleAdapterData<List<Banner>>()

    /**
     * Unlike every other variant, items is nullable here.
     */
    data class NavigationData(
        override val isLoading: Boolean,
        override val items: CategoriesNavigation?,
    ) : LocalTitleAdapterData<CategoriesNavigation?>()

    data class ProductsData(
        val title: String,
        val itemScrollOffset: ScrollOffset,
        override val isLoading: Boolean,
        override val items: List<HomepageProduct>,
    ) : LocalTitleAdapterData<List<HomepageProduct>>()

    data class DailySlashers(
        val title: String,
        override val isLoading: Boolean,
        override val items: List<DailySlasherItem>,
    ) : LocalTitleAdapterData<List<DailySlasherItem>>()

    data class ArticleLinkData(
        override val isLoading: Boolean,
        override val items: ArticleLink,
    ) : LocalTitleAdapterData<ArticleLink>()
}
