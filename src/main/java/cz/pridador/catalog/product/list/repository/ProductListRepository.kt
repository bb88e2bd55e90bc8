/*
 * Declares the product-list data contract. It exposes ResourceState streams for categories,
 * parameters, products and city branches, and suspend calls that load, refresh or page them by
 * category, search term, pack or commodity group. The load calls return nothing, so callers
 * collect the matching flow and trigger loads separately. Filter state changes through updater
 * functions that map the old value to a new one.
 */
package cz.pridador.catalog.product.list.repository

import cz.pridador.base.api.catalog.product.list.navigation.model.ProductListParams
import cz.pridador.base.api.mvi.api.ResourceState
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.catalog.product.list.model.param.data.CityBranches
import cz.pridador.catalog.product.list.model.param.data.HierarchicalFilterParams
import cz.pridador.catalog.product.list.model.param.data.HierarchicalParamList
import cz.pridador.catalog.product.list.model.param.data.ParamList
import cz.pridador.catalog.product.list.model.product.data.CategoryList
import cz.pridador.catalog.product.list.model.product.data.PriceKillerProduct
import cz.pridador.catalog.product.list.model.product.data.ProductFilterParams
import cz.pridador.catalog.product.list.model.product.data.ProductList
import cz.pridador.catalog.product.list.model.product.data.ProductListItem
import cz.pridador.catalog.product.model.data.ViewerProductInfo
import kotlinx.coroutines.flow.Flow

interface ProductListRepository {

    fun categories(): Flow<ResourceState<CategoryList>>

    fun params(): Flow<ResourceState<ParamList>>

    fun products(): Flow<ResourceState<ProductList>>

    suspend fun loadProductsInCategory(categoryId: Int, categoryType: String?, categoryTypeId: Int)

    /**
     * Takes no category, so it can only work from state left by an earlier loadProductsInCategory
     * call; refreshSearch and loadNextSearch likewise take no term.
     */
    suspend fun refreshProductsInCategory()

    suspend fun loadNextProductsInCategory()

    suspend fun loadSubcategories(categoryId: Int, categoryType: String?, categoryTypeId: Int)

    suspend fun loadParams(categoryId: Int, categoryType: String?, categoryTypeId: Int)

    suspend fun loadSearch(searchTerm: String)

    suspend fun refreshSearch()

    suspend fun loadNextSearch()

    suspend fun loadSearchParams(searchTerm: String)

    suspend fun loadPack(packId: Int)

    suspend fun loadNextPack(packId: Int)

    suspend fun loadCommodityGroup(commodityGroup: Int)

    /**
     * The updater receives the current ParamList and returns its replacement, so an edit builds on
     * the latest value rather than overwriting it.
     */
    fun updateParams(updater: (ParamList) -> ParamList)

    fun setHierarchicFilter(
        groupId: Int,
        selectedParameters: List<HierarchicalFilterParams.Param>,
    ): Flow<HierarchicalParamList>

    fun productFilterParams(): Flow<ProductFilterParams>

    fun updateProductParams(updater: (ProductFilterParams) -> ProductFilterParams)

    /**
     * Both coordinates are nullable, so implementations must accept a call with no known location.
     */
    suspend fun loadCityBranches(latitude: Double?, longitude: Double?)

    fun cityBranches(): Flow<ResourceState<CityBranches>>

    fun priceKillerProducts(form: Form): Flow<Pair<String, List<PriceKillerProduct>>>

    suspend fun refresh(productListParams: ProductListParams)

    suspend fun loadNextCommodityGroup(commodityGroup: Int)

    /**
     * The result is nullable, so callers must handle an item for which no viewer information is
     * returned.
     */
    suspend fun viewerProductInfo(product: ProductListItem): ViewerProductInfo?
}
