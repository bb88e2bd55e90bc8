/*
 * Keeps the product list screen's state in shared state flows for products, categories, filter
 * params, city branches and filter values, and loads it from the Ktor service and the form
 * service. Load methods write into these flows, and callers observe them through the matching Flow
 * getters. Category listings, packs, commodity groups and search each page through their own
 * pagination object. Category and search requests are built from the current ProductFilterParams,
 * so callers set those params through updateProductParams or the load methods before a page is
 * fetched. Price killer products, hierarchical filter results and viewer info are returned
 * directly instead of being stored.
 */
package cz.pridador.catalog.product.list.repository

import app.action2.toData
import app.sticker.Sticker
import cz.pridador.base.api.catalog.product.api.model.data.PriceInfo
import cz.pridador.base.api.catalog.product.api.model.data.Product
import cz.pridador.base.api.catalog.product.list.navigation.model.ProductListParams
import cz.pridador.base.api.mvi.api.ResourceState
import cz.pridador.base.api.mvi.api.processResultData
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.product.list.api.ProductListKtorService
import cz.pridador.catalog.product.list.model.param.data.CityBranches
import cz.pridador.catalog.product.list.model.param.data.HierarchicalFilterParams
import cz.pridador.catalog.product.list.model.param.data.HierarchicalParamList
import cz.pridador.catalog.product.list.model.param.data.ParamList
import cz.pridador.catalog.product.list.model.param.request.HierarchicalFilter
import cz.pridador.catalog.product.list.model.product.data.CategoryList
import cz.pridador.catalog.product.list.model.product.data.CurrentCategory
import cz.pridador.catalog.product.list.model.product.data.PackPagination
import cz.pridador.catalog.product.list.model.product.data.PriceKillerProduct
import cz.pridador.catalog.product.list.model.product.data.ProductFilterParams
import cz.pridador.catalog.product.list.model.product.data.ProductList
import cz.pridador.catalog.product.list.model.product.data.ProductListItem
import cz.pridador.catalog.product.list.model.product.data.ProductsPagination
import cz.pridador.catalog.product.list.model.product.data.SearchPagination
import cz.pridador.catalog.product.list.model.product.request.ProductFilter
import cz.pridador.catalog.product.list.model.product.response.PriceKillerProducts
import cz.pridador.catalog.product.model.data.ViewerProductInfo
import cz.pridador.catalog.product.model.response.ProductUserInfo
import formapi.FormService
import formapi.submitForm
import javax.inject.Provider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import res.R

/**
 * Services come through Providers, but all four pagination fields call service.get() once when the
 * repository is constructed, so those calls happen eagerly.
 */
internal class ProductListSharedRepository(
    private val service: Provider<ProductListKtorService>,
    private val formServiceKtor: Provider<FormService>,
) : ProductListRepository {

    /**
     * Shared by category, pack, commodity group and search loads, so whichever list was loaded
     * last is what products() shows.
     */
    private val products = MutableStateFlow<ResourceState<ProductList>>(ResourceState.Loading)
    private val categories = MutableStateFlow<ResourceState<CategoryList>>(ResourceState.Loading)
    /**
     * Filter values for the current category or search; product loads rewrite them through
     * processProductList, and updateParams changes them only while this holds Success.
     */
    private val params = MutableStateFlow<ResourceState<ParamList>>(ResourceState.Loading)
    private val cityBranches = MutableStateFlow<ResourceState<CityBranches>>(ResourceState.Loading)
    /**
     * Single source of the category id, type, typeId and search term read by every category and
     * search request.
     */
    private var productFilterParams = MutableStateFlow(ProductFilterParams())

    private val productsPagination = ProductsPagination(service.get()::productsInCategory)
    private val packPagination = PackPagination(service.get()::getPack)
    /**
     * Uses the same service method as packPagination but is a separate instance, so commodity
     * group paging does not go through the pack pagination object.
     */
    private val commodityGroupPagination = PackPagination(service.get()::getPack)

    private val searchPagination = SearchPagination(service.get()::search)

    /**
     * Builds the page URL from an offset, e.g. commodityGroupUrlCreator(12)(40) gives
     * "v3/packet/commodityGroup-12/products?locale=cs_CZ&offset=40".
     */
    private fun commodityGroupUrlCreator(commodityGroup: Int): (Int) -> String = { offset: Int ->
        "v3/packet/commodityGroup-$commodityGroup/products?locale=cs_CZ&offset=$offset"
    }

    private fun packUrlCreator(packId: Int): (Int) -> String = { offset: Int ->
        "v3/packet/$packId/products?locale=cs_CZ&offset=$offset"
    }

    /**
     * For category 7 at offset 0 this yields
     * "v3/catalog/product-lists/product-list-7?locale=cs_CZ&offset=0".
     */
    private fun productsUrlCreator(categoryId: Int): (Int) -> String = { offset: Int ->
        "v3/catalog/product-lists/product-list-$categoryId?locale=cs_CZ&offset=$offset"
    }

    /**
     * Captures the params passed in, so later updateProductParams calls do not change the request
     * built for an already started load.
     */
    private fun productsRequestCreator(params: ProductFilterParams): (Int) -> ProductFilter = { offset: Int ->
        ProductFilterFactory(params).invoke(offset)
    }

    override fun categories(): Flow<ResourceState<CategoryList>> {
        return categories
    }

    override fun cityBranches(): Flow<ResourceState<CityBranches>> {
        // Loaded without a location when first asked for (the filter waits for them with the params); the branch
        // selection loads them again with the user's location.
        return cityBranches.onStart { if (cityBranches.value is ResourceState.Loading) loadCityBranches(null, null) }
    }

    /**
     * Also called by cityBranches() with null coordinates on first collection; a later call with a
     * location replaces the stored branches.
     */
    override suspend fun loadCityBranches(latitude: Double?, longitude: Double?) = cityBranches.processResultData {
        service.get().getCityBranches(latitude, longitude).let(::CityBranches)
    }

    /**
     * Starts commodity group paging from its first page; later pages come from
     * loadNextCommodityGroup with the same id.
     */
    override suspend fun loadCommodityGroup(commodityGroup: Int) = products.processResultData {
        val firstProducts = commodityGroupPagination.getFirst(commodityGroupUrlCreator(commodityGroup))

        ProductList(
            firstProducts,
            commodityGroupPagination
        )
    }

    /**
     * Any thrown error replaces the whole products state with Error, so the pages shown before are
     * no longer in the Success state.
     */
    override suspend fun loadNextCommodityGroup(commodityGroup: Int) {
        try {
            val firstProducts = commodityGroupPagination.getNext(commodityGroupUrlCreator(commodityGroup))

            products.value = ResourceState.Success(
                ProductList(
                    firstProducts,
                    commodityGroupPagination
                )
            )
        } catch (error: Throwable) {
            products.value = ResourceState.Error(error)
        }
    }

    override suspend fun loadNextPack(packId: Int) {
        try {
            val firstProducts = packPagination.getNext(packUrlCreator(packId))

            products.value = ResourceState.Success(
                ProductList(
                    firstProducts,
                    packPagination
                )
            )
        } catch (error: Throwable) {
            products.value = ResourceState.Error(error)
        }
    }

    /**
     * Reads the filter params at call time, so the next page follows any updateProductParams
     * change made since the first page.
     */
    override suspend fun loadNextProductsInCategory() {
        try {
            val firstProducts = productsPagination.getNext(
                productsUrlCreator(productFilterParams.value.id),
                productsRequestCreator(productFilterParams.value),
            )

            products.value = ResourceState.Success(
                ProductList(
                    firstProducts,
                    productsPagination
                )
            )
        } catch (error: Throwable) {
            products.value = ResourceState.Error(error)
        }
    }

    override suspend fun loadNextSearch() {
        loadSearch(isFirst = false)
    }

    override suspend fun loadPack(packId: Int) = products.processResultData {
        val firstProducts = packPagination.getFirst(packUrlCreator(packId))

        ProductList(
            firstProducts,
            packPagination
        )
    }

    /**
     * A null categoryType is sent as an empty string.
     */
    override suspend fun loadParams(
        categoryId: Int,
        categoryType: String?,
        categoryTypeId: Int
    ) = params.processResultData {
        ParamList(service.get().getParams(categoryId, categoryType.orEmpty(), categoryTypeId))
    }

    /**
     * Updates the filter params before loading, because the private loadProductsInCategory reads
     * them; copy keeps other fields such as searchTerm unchanged.
     */
    override suspend fun loadProductsInCategory(
        categoryId: Int,
        categoryType: String?,
        categoryTypeId: Int
    ) {
        updateProductParams { filterParams ->
            filterParams.copy(
                id = categoryId,
                type = categoryType.orEmpty(),
                typeId = categoryTypeId,
            )
        }
        loadProductsInCategory()
    }

    /**
     * Only the search term changes, other filter fields carry over from the previous state.
     */
    override suspend fun loadSearch(searchTerm: String) {
        updateProductParams { filterParams ->
            filterParams.copy(searchTerm = searchTerm)
        }
        loadSearch()
    }

    /**
     * Search filter values use a fixed category id 0, type "CATEGORY" and type id 0, with the term
     * as the only varying input.
     */
    override suspend fun loadSearchParams(searchTerm: String) = params.processResultData {
        ParamList(service.get().getParams(0, "CATEGORY", 0, searchTerm))
    }

    override suspend fun loadSubcategories(
        categoryId: Int,
        categoryType: String?,
        categoryTypeId: Int
    ) = categories.processResultData {
        CategoryList(service.get().getSubcategories(categoryId, categoryType.orEmpty(), categoryTypeId))
    }

    override fun params(): Flow<ResourceState<ParamList>> {
        return params
    }

    /**
     * This is a cold flow, so the form is submitted again on each collection. Each item gets
     * id -1 and a rating of 0.0f when no user rating is present. canBuy is true
     * exactly when onAddClick is present.
     */
    override fun priceKillerProducts(form: Form) = flow {
        val productsForm = formServiceKtor.get().submitForm<PriceKillerProducts>(form)

        emit(
            productsForm.title to productsForm.items.map {
                PriceKillerProduct(
                    product = Product(
                        id = -1,
                        name = it.name,
                        imgUrl = it.imageUrl,
                        priceInfo = PriceInfo(it.priceInfo),
                        ratingStars = it.usersRating?.rating ?: 0.0f,
                        canBuy = it.onAddClick != null,
                        stickers = it.icons.map { eshopIcon ->
                            Sticker.UrlSticker(
                                iconUrl = eshopIcon.image,
                                clickAction = (eshopIcon.clickAction)?.toData(),
                            )
                        },
                    ),
                    self = it.detailAction.toData(),
                    addAction = it.onAddClick?.toData(),
                )
            }
        )
    }

    override fun productFilterParams(): Flow<ProductFilterParams> {
        return productFilterParams
    }

    override fun products(): Flow<ResourceState<ProductList>> {
        return products
    }

    /**
     * Category and DiscountCoupons both reload the category list from its first page; any other
     * params type leaves the state as it is.
     */
    override suspend fun refresh(productListParams: ProductListParams) {
        when (productListParams) {
            is ProductListParams.Category -> refreshProductsInCategory()
            is ProductListParams.DiscountCoupons -> refreshProductsInCategory()
            is ProductListParams.Search -> refreshSearch()
            else -> {}
        }
    }

    override suspend fun refreshProductsInCategory() {
        loadProductsInCategory()
    }

    override suspend fun refreshSearch() {
        // Passes showCategoryLoading false so the shown categories stay visible while the search
        // reloads.
        loadSearch(showCategoryLoading = false)
    }

    /**
     * Cold flow: the filter params are read when it is collected, not when it is created.
     */
    override fun setHierarchicFilter(
        paramTypeId: Int,
        selectedParameters: List<HierarchicalFilterParams.Param>,
    ) = flow {
        // The request type and the data type share the simple name HierarchicalFilter, so the
        // inner one is fully qualified.
        val params = HierarchicalFilter(
            cz.pridador.catalog.product.list.model.param.data.HierarchicalFilter(
                HierarchicalFilterParams(
                    catType = productFilterParams.value.type,
                    catTypeId = productFilterParams.value.typeId,
                    groupId = paramTypeId,
                    catId = productFilterParams.value.id,
                    selectedParameters = selectedParameters,
                )
            )
        )

        emit(
            service.get().setHierarchicalFilterParam(params).let { HierarchicalParamList(it) }
        )
    }

    /**
     * In Loading or Error state the block is dropped without being applied or retried.
     */
    override fun updateParams(block: (ParamList) -> ParamList) {
        val params = params.value

        if (params is ResourceState.Success) {
            this.params.value = ResourceState.Success(block(params.data))
        }
    }

    override fun updateProductParams(block: (ProductFilterParams) -> ProductFilterParams) {
        productFilterParams.value = block(productFilterParams.value)
    }

    /**
     * Returns null when the item has no viewer info or no form, without submitting anything.
     */
    override suspend fun viewerProductInfo(product: ProductListItem): ViewerProductInfo? {
        val formService = formServiceKtor.get()
        return product.viewerProductInfo?.form?.let { form ->
            ViewerProductInfo(formService.submitForm<ProductUserInfo>(form))
        }
    }

    /**
     * After the first page arrives, processProductList adjusts the stored filter values, which has
     * effect only if loadParams has already stored a Success.
     */
    private suspend fun loadProductsInCategory() = products.processResultData {
        val firstProducts = productsPagination.getFirst(
            productsUrlCreator(productFilterParams.value.id),
            productsRequestCreator(productFilterParams.value),
        )

        ProductList(
            firstProducts,
            productsPagination
        ).let(::processProductList)
    }

    /**
     * Side effect on params: ParamListFilterMapper derives new filter values from the loaded
     * product list; the product list itself is returned unchanged.
     */
    private fun processProductList(productList: ProductList): ProductList {
        updateParams { paramList ->
            ParamListFilterMapper(productList)(paramList)
        }

        return productList
    }

    /**
     * isFirst true starts a fresh search and resets products, and categories unless
     * showCategoryLoading is false, to Loading; isFirst false appends via getNext and leaves the
     * shown states until the result arrives.
     */
    private suspend fun loadSearch(isFirst: Boolean = true, showCategoryLoading: Boolean = true) {
        if (isFirst) {
            if (showCategoryLoading) {
                categories.value = ResourceState.Loading
            }

            products.value = ResourceState.Loading
        }

        try {
            val value = productFilterParams.value
            val productList = if (isFirst) {
                searchPagination.getFirst(
                    cz.pridador.catalog.product.list.model.product.request.ProductFilterParams(value)
                )
            } else {
                searchPagination.getNext(
                    cz.pridador.catalog.product.list.model.product.request.ProductFilterParams(value)
                )
            }
            // Read from the pagination after the fetch, so it holds the categories that came back
            // with this search.
            val categoryList = searchPagination.categories

            // The title gets the search term, or an empty string when it is null; the current
            // category is all nulls because search results have no single category.
            categories.value = ResourceState.Success(
                CategoryList(
                    categories = categoryList,
                    titleResource = AndroidStringResource.fromInt(
                        R.string.search_results_title,
                        StringResource.fromString(value.searchTerm ?: ""),
                    ),
                    current = CurrentCategory(null, null, null, null, null, null, null),
                )
            )

            products.value = ResourceState.Success(
                ProductList(
                    products = productList,
                    searchPagination = searchPagination,
                )
            )
        } catch (error: Throwable) {
            // Cancellation is rethrown so a cancelled search does not put products and categories
            // into Error.
            if (error is CancellationException) throw error
            products.value = ResourceState.Error(error)
            // A failed next page also turns categories into Error, not only products.
            categories.value = ResourceState.Error(error)
        }
    }
}
