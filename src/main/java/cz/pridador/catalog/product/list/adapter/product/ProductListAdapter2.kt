/*
 * Turns one ProductListViewState into the flat row list of a catalogue screen and passes it to a
 * delegate-based list adapter. Construction derives category and product column counts from the
 * view width, creates one delegate per item type and registers them in mappedDelegates, keyed by
 * ProductAdapterItem.ItemType ordinal. submitState is the entry point: it counts failed section
 * states, then either emits a single ErrorItem or joins the title, categories, price killer,
 * params and products sections in that order before calling submitItems. Each section builder maps
 * a DataResult (Success, Loading, Error or Empty) to rows, and items with a null payload act as
 * loading placeholders.
 */
package cz.pridador.catalog.product.list.adapter.product

import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.resource.ColorResource
import cz.pridador.base.resource.Dimension
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.data
import cz.pridador.base.widget.list.ErrorItemAdapter
import cz.pridador.base.widget.list.FooterAdapter
import cz.pridador.base.widget.list.PlaceHolderItemAdapter
import cz.pridador.base.widget.list.SeparatorItemAdapter
import cz.pridador.base.widget.list.adapter.DelegateListAdapter
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.category.adapter.CategoryAdapter
import cz.pridador.catalog.product.adapter.ShareButtonAdapter
import cz.pridador.catalog.product.list.adapter.product.ProductAdapterItem.ItemType.*
import cz.pridador.catalog.product.list.model.product.data.CategoryVoucherAvailability
import cz.pridador.catalog.product.list.model.product.data.PriceKillerCarousel
import cz.pridador.catalog.product.list.model.product.data.ProductList
import cz.pridador.catalog.product.list.viewmodel.product.ProductListViewState
import kotlin.math.floor
import app.resource.values.ColorRes
import app.resource.values.IconRes
import app.resource.values.TextRes

class ProductListAdapter2(
    viewWidth: Int,
    minCategoryColumnWidth: Int,
    minProductColumnWidth: Int,
) : DelegateListAdapter<ProductAdapterItem<*>>(false) {

    /**
     * Column count is the floor of width over minimum column width, so 1080 / 320 = 3.375 gives 3
     * columns; it must be at least 1, because the sections pass it to chunked, which rejects a
     * size of zero.
     */
    private val categoryColumns = floor(viewWidth / minCategoryColumnWidth.toFloat()).toInt()
    private val productColumns = floor(viewWidth / minProductColumnWidth.toFloat()).toInt()

    private val smallSpacing = Dimension.getDp(6)

    /**
     * Gets the same categoryColumns value that getCategoriesSection uses to chunk categories, so
     * the row size and this delegate share one number.
     */
    private val categoryAdapter = CategoryAdapter(0, categoryColumns)
    private val descriptionDelegate = CategoryDescriptionAdapter()
    /**
     * Shares productColumns with the grid branch of getProductsSection, which chunks products into
     * rows of that size.
     */
    private val productGridDelegate = ProductListAdapter3(productColumns)
    private val productListDelegate = ProductListAdapter()
    private val productDiscountCouponDelegate = ProductDiscountCouponDelegate(paddingHorizontal = smallSpacing)
    private val productFilterToolbarDelegate = FilterToolbarDelegate()
    private val productOrderByDelegate = OrderByAdapter()
    private val availabilityDelegate = CategoryAvailabilityAdapter()
    private val voucherAvailabilityDelegate = CategoryVoucherAvailabilityAdapter()
    private val titleDelegate = ShareButtonAdapter()
    private val errorDelegate = ErrorItemAdapter()
    /**
     * The three error footers are separate instances with the same error colour, so each error
     * item type has its own delegate and its own getter.
     */
    private val errorCategoriesDelegate = FooterAdapter(
        color = ColorResource.fromInt(ColorRes.textError),
    )
    private val errorProductsDelegate = FooterAdapter(
        color = ColorResource.fromInt(ColorRes.textError),
    )
    private val errorParamsDelegate = FooterAdapter(
        color = ColorResource.fromInt(ColorRes.textError),
    )

    private val priceKillersDelegate = PriceKillerCarouselAdapter()

    private val emptyDelegate = PlaceHolderItemAdapter(
        title = TextRes.emptyListTitle,
        description = TextRes.emptyListInfo,
        imageResource = IconRes.emptyListImage,
    )

    /**
     * Each ItemType ordinal maps to exactly one delegate, and items must report an ordinal present
     * here to be bound; the separator delegate is created inline and has no getter.
     */
    override val mappedDelegates: Map<Int, ItemDelegate<*, *>> = mapOf(
        AVAILABILITY.ordinal to availabilityDelegate,
        CATEGORIES.ordinal to categoryAdapter,
        DESCRIPTION.ordinal to descriptionDelegate,
        PRICE_KILLER_PRODUCTS.ordinal to priceKillersDelegate,
        PRODUCT_DISCOUNT_COUPON.ordinal to productDiscountCouponDelegate,
        PRODUCT_FILTER_TOOLBAR.ordinal to productFilterToolbarDelegate,
        PRODUCT_GRID.ordinal to productGridDelegate,
        PRODUCT_LIST.ordinal to productListDelegate,
        PRODUCT_ORDER_BY.ordinal to productOrderByDelegate,
        SEPARATOR.ordinal to SeparatorItemAdapter(marginBottom = Dimension.getDp(16), colorResId = ColorRes.separator),
        TITLE.ordinal to titleDelegate,
        ERROR.ordinal to errorDelegate,
        ERROR_CATEGORIES.ordinal to errorCategoriesDelegate,
        ERROR_PRODUCTS.ordinal to errorProductsDelegate,
        ERROR_PARAMS.ordinal to errorParamsDelegate,
        VOUCHER_AVAILABILITY.ordinal to voucherAvailabilityDelegate,
        EMPTY.ordinal to emptyDelegate,
    )

    /**
     * Each getter returns the instance already registered in mappedDelegates, not a new delegate.
     */
    fun getAvailabilityDelegate() = availabilityDelegate

    /**
     * Internal visibility keeps the category delegate reachable only from within this module.
     */
    internal fun getCategoryAdapterDelegate() = categoryAdapter

    fun getDescriptionDelegate() = descriptionDelegate

    fun getErrorCategoriesDelegate() = errorCategoriesDelegate

    fun getErrorDelegate() = errorDelegate

    fun getErrorParamsDelegate() = errorParamsDelegate

    fun getErrorProductsDelegate() = errorProductsDelegate

    fun getPriceKillersDelegate() = priceKillersDelegate

    fun getProductDiscountCouponDelegate() = productDiscountCouponDelegate

    fun getProductFilterToolbarDelegate() = productFilterToolbarDelegate

    fun getProductGridDelegate() = productGridDelegate

    fun getProductListDelegate() = productListDelegate

    fun getProductOrderByDelegate() = productOrderByDelegate

    fun getTitleDelegate() = titleDelegate

    fun getVoucherAvailabilityDelegate() = voucherAvailabilityDelegate

    /**
     * Only Error results are counted; Loading and Empty never trigger the collapse, so with
     * products failing alone the sections are still built and the products section shows
     * ErrorProductsItem, while categories and products failing together give errors.size of 2 and
     * a single ErrorItem.
     */
    fun submitState(state: ProductListViewState) {
        // More than one failed section collapses the whole list into a single error item
        listOf(
            state.categoryListState,
            state.productListState,
            state.paramsState,
            state.titleState,
        ).filterIsInstance<DataResult.Error>().let { errors ->
            if (errors.size > 1) {
                // This one item replaces every section, including sections whose state succeeded.
                listOf(ProductAdapterItem.ErrorItem)
            } else {
                // The section order here is the on-screen order; each builder returns a possibly
                // empty list and flatten joins them.
                listOf(
                    getTitleSection(state = state),
                    getCategoriesSection(state = state),
                    getPriceKillerSection(
                        priceKillerCarousel = state.priceKillers
                    ),
                    getParamsSection(state = state),
                    getProductsSection(state = state),
                ).flatten()
            }
        }.let { items ->
            submitItems(newItems = items)
        }
    }

    private fun getCategoriesSection(
        state: ProductListViewState,
    ): List<ProductAdapterItem<*>> {
        // Error and Empty here only come into play when this is the sole failing state, since two
        // failures are caught earlier in submitState.
        return when (val categories = state.categoryListState) {
            is DataResult.Success -> {
                // listOfNotNull drops the sub-lists that are null: no description, no
                // availability, or either voucher link missing; the separator appears only when
                // availability exists and sits directly above it, and the voucher row needs both
                // partnerVouchersLink and nearestAreaLink.
                listOfNotNull(
                    categories.data.description?.let { description ->
                        listOf(ProductAdapterItem.DescriptionItem(description))
                    },
                    if (state.filterToolbar.productListType is ProductList.Type.DiscountCoupons) {
                        // In discount coupon mode the category rows are hidden while description,
                        // availability and voucher rows still show.
                        emptyList<ProductAdapterItem<*>>()
                    } else {
                        // Rows are filled left to right and the last one may be short, so 7
                        // categories with 3 columns give rows of 3, 3 and 1.
                        categories.data.categories
                            .chunked(categoryColumns)
                            .map { categories -> ProductAdapterItem.CategoryRowItem(categories) }
                    },
                    listOf(ProductAdapterItem.SeparatorItem)
                        .takeIf { categories.data.availability != null },
                    categories.data.availability?.let { availability ->
                        listOf(ProductAdapterItem.AvailabilityItem(availability))
                    },
                    categories.data.partnerVouchersLink?.let { linkForm ->
                        categories.data.nearestAreaLink?.let { areaLinkForm ->
                            listOf(
                                ProductAdapterItem.VoucherAvailabilityItem(
                                    CategoryVoucherAvailability(
                                        voucherForm = linkForm,
                                        nearestForm = areaLinkForm,
                                        areaText = state.filterParams?.areaText,
                                    )
                                )
                            )
                        }
                    },
                ).flatten()
            }
            is DataResult.Loading -> {
                // Loading shows three placeholder rows, each with categoryColumns null cells, so 3
                // columns give 9 empty cells.
                List(3) {
                    ProductAdapterItem.CategoryRowItem(
                        List(categoryColumns) { null }
                    )
                }
            }
            is DataResult.Error -> {
                // The error footer replaces the whole categories section.
                listOf(ProductAdapterItem.ErrorCategoriesItem)
            }
            is DataResult.Empty -> {
                emptyList()
            }
        }
    }

    /**
     * Always yields exactly one row, either a filter toolbar item or the params error footer.
     */
    private fun getParamsSection(
        state: ProductListViewState
    ): List<ProductAdapterItem<*>> {
        // The toolbar item carries state.filterToolbar, not productListParams; that field is only
        // checked for null below.
        val sortedParams = listOfNotNull(
            ProductAdapterItem.ProductFilterToolbarItem(
                state.filterToolbar
            )
        )
        // A toolbar item with a null payload is the loading placeholder.
        val nullParams = listOf(ProductAdapterItem.ProductFilterToolbarItem(null))
        val errorParams = listOf(ProductAdapterItem.ErrorParamsItem)

        // Branch order matters: loading of either params or products wins first, so params Success
        // with products Loading still gives the placeholder; Success or Empty also need non-null
        // productListParams, and everything else, including a params Error, falls to the error
        // footer.
        return when {
            state.paramsState is DataResult.Loading -> nullParams
            state.productListState is DataResult.Loading -> nullParams
            state.paramsState is DataResult.Success && state.productListParams != null -> sortedParams
            state.paramsState is DataResult.Empty && state.productListParams != null -> sortedParams
            else -> errorParams
        }
    }

    /**
     * Returns zero or one item: the carousel is dropped only when its priceKillers result is
     * Empty, while Loading and Error still wrap it in an item.
     */
    private fun getPriceKillerSection(
        priceKillerCarousel: PriceKillerCarousel
    ): List<ProductAdapterItem.PriceKillersItem> {
        return listOfNotNull(
            priceKillerCarousel.takeIf { priceKillerCarousel.priceKillers !is DataResult.Empty }
                ?.let { carousel ->
                    ProductAdapterItem.PriceKillersItem(carousel)
                }
        )
    }

    private fun getProductsSection(
        state: ProductListViewState,
    ): List<ProductAdapterItem<*>> {
        return when (val products = state.productListState) {
            is DataResult.Success -> {
                // Grid mode adds an order-by row, then product rows chunked by productColumns, so
                // 10 products at 2 columns give 5 rows, plus one null row at the end when hasNext
                // is true.
                when (val productListType = state.filterToolbar.productListType) {
                    is ProductList.Type.Grid -> {
                        listOfNotNull(
                            listOf(ProductAdapterItem.ProductOrderByItem(state.filterParams?.orderBy)),
                            products.data.products.chunked(productColumns).map { items ->
                                ProductAdapterItem.ProductListGridItem(items)
                            },
                            listOf(ProductAdapterItem.ProductListGridItem(null))
                                .takeIf { products.data.hasNext },
                        ).flatten()
                    }
                    is ProductList.Type.List -> {
                        // List mode emits one row per product, with the same order-by header and
                        // the same trailing null row for hasNext.
                        listOfNotNull(
                            listOf(ProductAdapterItem.ProductOrderByItem(state.filterParams?.orderBy)),
                            products.data.products.map { item ->
                                ProductAdapterItem.ProductListListItem(item)
                            },
                            listOf(ProductAdapterItem.ProductListListItem(null))
                                .takeIf { products.data.hasNext },
                        ).flatten()
                    }
                    is ProductList.Type.DiscountCoupons -> {
                        // Coupon mode has no order-by row, and each product picks its row type on
                        // its own: a non-null discountCode gives a coupon row, anything else a
                        // plain list row.
                        listOfNotNull(
                            products.data.products.map { item ->
                                if (item.discountCoupons?.discountCode != null) {
                                    ProductAdapterItem.ProductListDiscountCouponItem(item)
                                } else {
                                    ProductAdapterItem.ProductListListItem(item)
                                }
                            },
                            listOf(ProductAdapterItem.ProductListDiscountCouponItem(null))
                                .takeIf { products.data.hasNext },
                        ).flatten()
                    }
                }
            }
            is DataResult.Loading -> {
                // Loading shows a null order-by row and three placeholder rows; every mode other
                // than discount coupons, grid included, uses list-row placeholders.
                listOfNotNull(
                    listOf(ProductAdapterItem.ProductOrderByItem(null)),
                    List(3) {
                        if (state.filterToolbar.productListType == ProductList.Type.DiscountCoupons) {
                            ProductAdapterItem.ProductListDiscountCouponItem(null)
                        } else {
                            ProductAdapterItem.ProductListListItem(null)
                        }
                    },
                ).flatten()
            }
            is DataResult.Error -> {
                listOf(ProductAdapterItem.ErrorProductsItem)
            }
            is DataResult.Empty -> {
                // Empty shows the placeholder drawn by emptyDelegate, with its empty-list title,
                // text and image.
                listOf(ProductAdapterItem.EmptyItem)
            }
        }
    }

    private fun getTitleSection(
        state: ProductListViewState
    ): List<ProductAdapterItem<*>> {
        // Success builds a title with a share url taken from the category state's data, except in
        // discount coupon mode where the url is null; Loading shows a null title placeholder, and
        // Empty or Error show no title row.
        return when (val title = state.titleState) {
            is DataResult.Success -> listOf(
                ProductAdapterItem.TitleItem(
                    ShareButtonAdapter.Params(
                        title = title.data,
                        url = if (state.filterToolbar.productListType is ProductList.Type.DiscountCoupons) {
                            null
                        } else {
                            state.categoryListState.data?.url
                        }
                    )
                )
            )
            is DataResult.Empty -> emptyList()
            is DataResult.Loading -> listOf(
                ProductAdapterItem.TitleItem(
                    null,
                )
            )
            is DataResult.Error -> emptyList()
        }
    }

    companion object {
        const val MAX_SPAN = 8
    }
}
