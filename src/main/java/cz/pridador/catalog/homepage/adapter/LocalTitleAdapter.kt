/*
 * Builds the RecyclerView adapter for a page made of sections: a list of section data becomes a
 * flat list of row items, and each row is drawn by a delegate picked by the ordinal of its view
 * type. Column counts come from the container width at construction time. They set both how many
 * items `mapToAdapterItems` packs into each grid row and how many columns the grid delegates lay
 * out. `bindItems` collects the section state, maps it off the collecting scope and submits the
 * rows. The click, show and scroll flows of all delegates are merged into the single `intents`
 * flow of `ViewEvent` values.
 */
package cz.pridador.catalog.homepage.adapter

import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.navigation.command.ShareCommand
import cz.pridador.base.resource.Dimension
import cz.pridador.base.resource.Dimension.Companion.dp
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.mergeWith
import cz.pridador.base.utils.resource.StringResource.Companion.toResource
import cz.pridador.base.widget.list.ErrorItemAdapter
import cz.pridador.base.widget.list.InflatingAdapter
import cz.pridador.base.widget.list.SpaceItemAdapter
import cz.pridador.base.widget.list.TextAppearance
import cz.pridador.base.widget.list.TextItemAdapter
import cz.pridador.base.widget.list.adapter.DelegateListAdapter
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.category.adapter.CategoryAdapter
import cz.pridador.catalog.homepage.model.data.Banner
import cz.pridador.catalog.homepage.model.data.HomepageProduct
import cz.pridador.catalog.homepage.model.data.HomepageProductList
import cz.pridador.catalog.homepage.model.data.LocalTitleAdapterData
import cz.pridador.catalog.homepage.model.data.LocalTitleAdapterItem
import cz.pridador.catalog.homepage.model.data.LocalTitleAdapterItem.ViewType
import cz.pridador.catalog.homepage.viewmodel.localtitle.ViewEvent
import cz.pridador.catalog.product.adapter.ShareButtonAdapter
import coroutines.dispatchers.DispatchersProvider
import kotlin.math.floor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take

/**
 * Adapter used to bind various input. Based on the mapping function
 * switches between different viewtypes.
 *
 * @param viewWidth width of the wrapping container
 * @param minCategoryColumnWidth minimal width of single category tile, used to calculate column count
 * @param minProductColumnWidth minimal width of single product item, used to calculate column count
 * @param minDailySlasherColumnWidth minimal width of single daily slasher item, used to calculate column count
 *
 *                                   column count = viewWidth / minColumnWidth
 * @param horizontalPadding horizontal margin of the wrapping container
 * @param showTitle determines whether the title is shown or not
 */
class LocalTitleAdapter(
    viewWidth: Int,
    minCategoryColumnWidth: Int,
    minProductColumnWidth: Int,
    minDailySlasherColumnWidth: Int,
    horizontalPadding: Int,
    titleHorizontalPadding: Dimension,
    private val expectingBanner: Boolean,
    private val showTitle: Boolean,
    private val listProductsInRow: Boolean = false,
) : DelegateListAdapter<LocalTitleAdapterItem<*>>() {

    /**
     * Coerced to at least 1. If viewWidth is below the minimum width, the result is still 1, so
     * chunked() in mapToAdapterItems never receives 0. For example, 1080 / 320 = 3.375 floors to 3
     * columns.
     */
    private val categoryColumns = floor(viewWidth / minCategoryColumnWidth.toFloat()).toInt().coerceAtLeast(1)
    /**
     * Same rule as for categories: float division, then floor, at least 1. For example, 1080 / 200
     * = 5.4 gives 5 products per grid row.
     */
    private val productColumns = floor(viewWidth / minProductColumnWidth.toFloat()).toInt().coerceAtLeast(1)
    /**
     * Sets the chunk size for daily slasher rows and is also handed to the daily slasher delegate,
     * so both agree on the row width.
     */
    private val dailySlasherColumns =
        floor(viewWidth / minDailySlasherColumnWidth.toFloat())
            .toInt()
            .coerceAtLeast(1)

    /**
     * Draws PAGE_HEADER rows, and its share clicks become OnShareClicked events in `intents`.
     */
    private val pageHeaderDelegate =
        ShareButtonAdapter(
            horizontalPadding = titleHorizontalPadding,
            verticalPadding = 16.dp,
        )
    /**
     * Uses titleHorizontalPadding as its top and bottom margins. Draws TITLE rows, whose payload
     * may be null while a section is loading.
     */
    private val titleDelegate =
        TextItemAdapter.CharSequenceAdapter(
            appearance =
            TextAppearance(
                marginTop = titleHorizontalPadding,
                marginBottom = titleHorizontalPadding,
            ),
        )
    /**
     * Same margins as the plain title delegate, but takes a StringResource. It is used only for
     * the optional category section title.
     */
    private val categoryTitleDelegate =
        TextItemAdapter.StringResourceAdapter(
            appearance =
            TextAppearance(
                marginTop = titleHorizontalPadding,
                marginBottom = titleHorizontalPadding,
            ),
        )
    /**
     * Inflates a fixed layout for the TopItem that `mapToAdapterItems` puts first in every
     * non-error list.
     */
    private val topDelegate = InflatingAdapter(R.layout.alza_recycler_top_item)
    private val spaceDelegate = SpaceItemAdapter()
    private val bannerDelegate =
        BannerAdapter(
            padding = horizontalPadding,
        )
    /**
     * Must get the same column count that `mapToAdapterItems` uses to chunk category tiles, or
     * rows would not fill the grid.
     */
    private val categoryDelegate =
        CategoryAdapter(
            padding = horizontalPadding,
            columns = categoryColumns,
        )
    private val dailySlasherDelegate = DailySlasherAdapterDelegate(
        dailySlasherColumns,
        horizontalPadding,
    )
    /**
     * Draws products in rows of productColumns when listProductsInRow is false.
     */
    private val productGridDelegate = HomepageAdapter(columns = productColumns)
    private val categoriesButtonDelegate = CategoriesAdapter(horizontalPadding)
    private val articleLinkDelegate =
        ArticleLinkAdapter(
            padding = horizontalPadding,
        )
    /**
     * Draws the single row shown when the state is null. Its reload click becomes NoPayloadEvent.
     */
    private val errorDelegate = ErrorItemAdapter()
    /**
     * Draws a product section as one row when listProductsInRow is true. Its scroll changes are
     * reported as OnProductListScrollChanged.
     */
    private val productListDelegate = HomepageProductAdapter(padding = horizontalPadding)

    /**
     * Collects all delegate flows concurrently, so events arrive in the order they happen. Grid
     * and list delegates map to the same buy, increase, decrease, favourite and product events, so
     * a consumer cannot tell which layout produced one. Only delegates listed here report
     * anything; the title, space and top delegates emit nothing.
     */
    val intents: Flow<ViewEvent> =
        merge(
            pageHeaderDelegate.shareClick.map { ViewEvent.OnShareClicked(it) },
            categoryDelegate.categoryClick.map { ViewEvent.OnCategoryClicked(it) },
            dailySlasherDelegate.productClick.map { ViewEvent.OnDailySlasherClicked(it) },
            productGridDelegate.getBuyClick().map { ViewEvent.OnBuyProductClicked(it) },
            productListDelegate.buyClick.map { ViewEvent.OnBuyProductClicked(it) },
            productGridDelegate.getIncreaseButtonClick().map { ViewEvent.OnIncreaseProductAmountClicked(it) },
            productListDelegate.increaseClick.map { ViewEvent.OnIncreaseProductAmountClicked(it) },
            productListDelegate.favouriteClick.map { ViewEvent.OnFavouriteClicked(it) },
            productGridDelegate.getFavouriteClick().map { ViewEvent.OnFavouriteClicked(it) },
            productGridDelegate.getDecreaseButtonClick().map { ViewEvent.OnDecreaseProductAmountClicked(it) },
            productListDelegate.decreaseClick.map { ViewEvent.OnDecreaseProductAmountClicked(it) },
            productGridDelegate.getProductClick().map { ViewEvent.OnProductClicked(it) },
            productListDelegate.productClick.map { ViewEvent.OnProductClicked(it) },
            productListDelegate.listScroll.map { ViewEvent.OnProductListScrollChanged(it) },
            bannerDelegate.bannerClick.map { ViewEvent.OnBannerClicked(it) },
            bannerDelegate.bannerShow.map { ViewEvent.OnBannerShow(it) },
            articleLinkDelegate.onArticleLinkClick.map { ViewEvent.OnArticleLinkClicked(it) },
            errorDelegate.onReloadClick.map { ViewEvent.NoPayloadEvent },
            categoriesButtonDelegate.onActionClick.map { ViewEvent.OnCatalogButtonClicked(it) },
        )

    /**
     * Keys are ViewType ordinals, matching how rows are typed. Reordering the enum stays
     * consistent as long as both sides use ordinal, but a row whose type has no key here has no
     * delegate to draw it.
     */
    override val mappedDelegates: Map<Int, ItemDelegate<out RecyclerView.ViewHolder, out Any?>> =
        mapOf(
            ViewType.TOP.ordinal to topDelegate,
            ViewType.PAGE_HEADER.ordinal to pageHeaderDelegate,
            ViewType.TITLE.ordinal to titleDelegate,
            ViewType.BANNER.ordinal to bannerDelegate,
            ViewType.CATEGORY.ordinal to categoryDelegate,
            ViewType.DAILY_SLASHER.ordinal to dailySlasherDelegate,
            ViewType.PRODUCT_GRID.ordinal to productGridDelegate,
            ViewType.PRODUCT_LIST.ordinal to productListDelegate,
            ViewType.SPACE.ordinal to spaceDelegate,
            ViewType.ERROR.ordinal to errorDelegate,
            ViewType.ARTICLE_LINK.ordinal to articleLinkDelegate,
            ViewType.CATEGORIES_BUTTON.ordinal to categoriesButtonDelegate,
            ViewType.CATEGORY_TITLE.ordinal to categoryTitleDelegate,
        )

    /**
     * Binds list of [LocalTitleAdapterItem] into adapter.
     * List received from [state] will be mapped to list of [LocalTitleAdapterItem]
     * using [mapToAdapterItems] mapping function on background and then
     * submitted to adapter in the provided [scope].
     */
    fun bindItems(
        state: Flow<List<LocalTitleAdapterData<*>>?>,
        scope: CoroutineScope,
    ) {
        // The first value of state is taken through the take(1) branch, which has no debounce, so
        // the initial content shows at once. Later values go through drop(1) and debounce, so a
        // burst of updates closer than 40 ms apart yields only its last value. The state flow is
        // collected by both branches.
        state
            .drop(1)
            .debounce(DEBOUNCE_TIME_MILLIS)
            .mergeWith(
                state
                    .take(count = 1),
            )
            .map { mapToAdapterItems(it) }
            .flowOn(DispatchersProvider.io)
            .collectInScope(scope) {
                // Runs in the collector in `scope`; flowOn moves only the upstream mapping, so
                // submitting stays on the scope's dispatcher.
                submitItems(it)
            }
    }

    /**
     * Turns section data into the flat row list, keeping section order. Each section yields a
     * title row if it has one, then its content rows. While a section is loading, it yields
     * placeholder rows instead.
     */
    internal fun mapToAdapterItems(
        adapterData: List<LocalTitleAdapterData<*>>?,
    ): List<LocalTitleAdapterItem<*>> {
        // A null state means the content could not be loaded. The result is then just the error
        // row, without the TopItem.
        if (adapterData == null) {
            return listOf(LocalTitleAdapterItem.ErrorAdapterItem)
        }
        // Rows are gathered section by section and the TopItem is prepended afterwards. An empty
        // input therefore yields a list holding only the TopItem.
        return mutableListOf<LocalTitleAdapterItem<*>>().apply {
            adapterData
                .forEach { data ->
                    val items =
                        when (data) {
                            is LocalTitleAdapterData.BannersData -> {
                                val bannerItems =
                                    if (data.isLoading) {
                                        null
                                    } else {
                                        data.items
                                    }
                                // While loading, the banner payload is null. The banner row is
                                // kept only if expectingBanner is set or banners have arrived; the
                                // 8 dp space row is always added. For example, if expectingBanner
                                // is false and the banners are loading, only the space row
                                // remains.
                                listOfNotNull(
                                    LocalTitleAdapterItem.BannerAdapterItem(bannerItems)
                                        .takeIf { expectingBanner || it.payload != null },
                                    LocalTitleAdapterItem.SpaceAdapterItem((SPACING_DP).dp),
                                )
                            }

                            is LocalTitleAdapterData.CategoryTilesData -> {
                                val items =
                                    if (data.isLoading) {
                                        null
                                    } else {
                                        data.items
                                    }
                                // Loaded tiles are split into rows of categoryColumns, each with
                                // its row index. For example, 7 tiles in 3 columns give rows of 3,
                                // 3 and 1, indexed 0 to 2. While loading, 4 rows of
                                // categoryColumns null tiles act as placeholders. An empty loaded
                                // list gives no rows, since the fallback applies only to null.
                                listOf(
                                    listOfNotNull(data.title?.let { LocalTitleAdapterItem.CategoryTitleItem(it) }),
                                    items
                                        ?.chunked(categoryColumns)
                                        ?.mapIndexed { index, subItems ->
                                            LocalTitleAdapterItem.CategoryAdapterItem(
                                                subItems,
                                                index,
                                            )
                                        }
                                        ?: List(4) { index ->
                                            LocalTitleAdapterItem.CategoryAdapterItem(
                                                List(categoryColumns) { null },
                                                index,
                                            )
                                        },
                                ).flatten()
                            }

                            is LocalTitleAdapterData.ProductsData -> {
                                // A null title still produces a title row, so a loading section
                                // keeps its title slot.
                                val title =
                                    if (data.isLoading) {
                                        null
                                    } else {
                                        data.title
                                    }
                                val products = if (data.isLoading) {
                                    null
                                } else {
                                    data.items
                                }
                                listOf(
                                    listOf(LocalTitleAdapterItem.TitleAdapterItem(title)),
                                    if (listProductsInRow) {
                                        // In list mode, the section becomes one row holding the
                                        // title, products and scroll offset. This uses data.title
                                        // directly, not the title nulled above. The row's payload
                                        // is null while loading.
                                        products?.let {
                                            listOf(
                                                LocalTitleAdapterItem.ProductListAdapterItem(
                                                    HomepageProductList(
                                                        data.title,
                                                        products,
                                                        data.itemScrollOffset,
                                                    ),
                                                ),
                                            )
                                        }
                                            ?: listOf(LocalTitleAdapterItem.ProductListAdapterItem(null))
                                    } else {
                                        // In grid mode, products are split into rows of
                                        // productColumns. For example, 5 products in 2 columns
                                        // give rows of 2, 2 and 1. While loading, two null rows
                                        // are shown.
                                        products?.chunked(productColumns)
                                            ?.map {
                                                LocalTitleAdapterItem.ProductGridAdapterItem(
                                                    it,
                                                )
                                            }
                                            ?: List(2) { LocalTitleAdapterItem.ProductGridAdapterItem(null) }
                                    },
                                ).flatten()
                            }

                            is LocalTitleAdapterData.DailySlashers -> {
                                val titleItem =
                                    if (data.isLoading) {
                                        null
                                    } else {
                                        data.title
                                    }
                                val gridItems =
                                    if (data.isLoading) {
                                        null
                                    } else {
                                        data.items
                                    }
                                // Loaded items are chunked into rows of dailySlasherColumns. While
                                // loading, a single null row stands in for the grid.
                                listOf(
                                    listOf(LocalTitleAdapterItem.TitleAdapterItem(titleItem)),
                                    gridItems
                                        ?.chunked(dailySlasherColumns)
                                        ?.map {
                                            LocalTitleAdapterItem.DailySlasherAdapterItem(it)
                                        }
                                        ?: listOf(LocalTitleAdapterItem.DailySlasherAdapterItem(null)),
                                ).flatten()
                            }

                            is LocalTitleAdapterData.Header -> {
                                // The header has no loading state here. It appears only when
                                // showTitle is set, built from the item's name and share link.
                                listOfNotNull(
                                    LocalTitleAdapterItem.PageHeaderItem(
                                        ShareButtonAdapter.Params(
                                            title = data.items.name.toResource(),
                                            url = data.items.shareWebLink,
                                        ),
                                    ).takeIf { showTitle },
                                )
                            }

                            is LocalTitleAdapterData.ArticleLinkData -> {
                                // Article links are passed through as one row with no loading
                                // handling.
                                listOf(LocalTitleAdapterItem.ArticleLinkAdapterItem(data.items))
                            }

                            is LocalTitleAdapterData.NavigationData -> {
                                val items =
                                    if (data.isLoading) {
                                        null
                                    } else {
                                        data.items
                                    }
                                // Always yields exactly one row, whose payload is null while
                                // loading.
                                listOf(
                                    LocalTitleAdapterItem.CategoriesButtonAdapterItem(items),
                                )
                            }
                        }
                    // Rows are appended in section order, so the order of adapterData is the
                    // on-screen order.
                    addAll(items)
                }
        }
            .let { listOf(LocalTitleAdapterItem.TopItem).plus(it) }
    }

    /*
     * Each function below wraps every upstream value in one event, in order, with no filtering.
     * Mapping is lazy: nothing runs until the result is collected, and upstream errors and
     * completion pass through unchanged.
     */
    fun LocalTitleStateFlow(source: Flow<ShareCommand.Params>): Flow<ViewEvent.OnShareClicked> {
        return source.map { value ->
            ViewEvent.OnShareClicked(value)
        }
    }

    /**
     * Yields the same event type as `LocalTitleProductItemFlow`; the two differ only in layout.
     */
    fun LocalTitleProductFlow(source: Flow<HomepageProduct>): Flow<ViewEvent.OnDecreaseProductAmountClicked> {
        return source.map { value ->
            ViewEvent.OnDecreaseProductAmountClicked(value)
        }
    }

    fun LocalTitleProductItemFlow(source: Flow<HomepageProduct>): Flow<ViewEvent.OnDecreaseProductAmountClicked> {
        return source.map { value -> ViewEvent.OnDecreaseProductAmountClicked(value) }
    }

    /**
     * Yields OnProductClicked, the same event as `LocalTitleProductPriceFlow`.
     */
    fun LocalTitleProductMarkFlow(source: Flow<HomepageProduct>): Flow<ViewEvent.OnProductClicked> {
        return source.map { value -> ViewEvent.OnProductClicked(value) }
    }

    fun LocalTitleProductPriceFlow(source: Flow<HomepageProduct>): Flow<ViewEvent.OnProductClicked> {
        return source.map { value -> ViewEvent.OnProductClicked(value) }
    }

    /**
     * Wraps each list payload, which carries title, products and scroll offset, in a scroll-change
     * event.
     */
    fun LocalTitleProductListFlow(source: Flow<HomepageProductList>): Flow<ViewEvent.OnProductListScrollChanged> {
        return source.map { value ->
            ViewEvent.OnProductListScrollChanged(value)
        }
    }

    /**
     * Yields only click events. Banner show events are produced solely through `intents`.
     */
    fun LocalTitleBannerFlow(source: Flow<Banner>): Flow<ViewEvent.OnBannerClicked> {
        return source.map { value -> ViewEvent.OnBannerClicked(value) }
    }

    companion object {
        /**
         * Height in dp of the space row added after every banner section.
         */
        private const val SPACING_DP = 8
        /**
         * Quiet period used by `bindItems` for every state value after the first.
         */
        private const val DEBOUNCE_TIME_MILLIS = 40L
    }
}
