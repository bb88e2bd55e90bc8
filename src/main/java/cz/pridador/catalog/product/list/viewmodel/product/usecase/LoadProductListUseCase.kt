/*
 * Turns a stream of product-list requests into a stream of completion values: for each request it
 * picks loads by the kind of ProductListParams, runs them through four processors built on one
 * shared repository, sends analytics, and emits the onSuccess() value once those loads finish. A
 * newer request cancels the loads of the one before it. Category and discount-coupon requests load
 * products and subcategories side by side, and only then filters.
 */
package cz.pridador.catalog.product.list.viewmodel.product.usecase

import app.analytics2.AnalyticsTracker
import cz.pridador.base.api.analytics.api.model.AnalyticsEvent
import cz.pridador.base.api.analytics.api.model.AnalyticsView
import cz.pridador.base.api.catalog.product.list.navigation.model.ProductListParams
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.processItem
import cz.pridador.catalog.product.list.model.product.data.LoadPackParams
import cz.pridador.catalog.product.list.model.product.data.LoadProductListParams
import cz.pridador.catalog.product.list.model.product.data.LoadProductsParams
import cz.pridador.catalog.product.list.repository.ProductListRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

/**
 * T is whatever onSuccess builds; the use case itself produces no data, only this value after each
 * completed request.
 */
class LoadProductListUseCase<T>(
    private val repository: ProductListRepository,
    private val analyticsNavigationRouter: AnalyticsTracker,
    private val onSuccess: () -> T,
) : UseCase<LoadProductListParams, T> {

    /**
     * All four processors are created once per use case and reused for every request, so they all
     * read from the same repository instance.
     */
    private val productsProcessor = LoadProductsUseCase(repository)
    private val categoriesProcessor = LoadCategoriesUseCase(repository)
    private val filterProcessor = LoadParamsUseCase(repository)
    private val packProcessor = LoadPackUseCase(repository, analyticsNavigationRouter)

    /**
     * transformLatest cancels the running channelFlow, including every coroutine launched in it,
     * as soon as new params arrive, so only the latest request keeps loading. Once the channelFlow
     * has finished, with every load launched in it, onSuccess() is emitted once; a load that
     * throws emits nothing.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun Flow<LoadProductListParams>.process(): Flow<T> =
        transformLatest { data ->
            emitAll(channelFlow {
                when (val params = data.params) {
                    is ProductListParams.Search -> {
                        // Launched as a child so the filter load runs while the search event is
                        // sent and loadSearch is called; the channelFlow still waits for it before
                        // completing.
                        launch {
                            processItem(filterProcessor, LoadParams.Search(params.searchTerm)).collect()
                        }
                        // The search event is sent for every search request, even one that
                        // transformLatest cancels shortly after.
                        analyticsNavigationRouter.sendEvent(AnalyticsEvent.Search(params.searchTerm))
                        repository.loadSearch(params.searchTerm)
                    }

                    is ProductListParams.Pack -> {
                        // Pack and commodity-group requests share packProcessor and differ only in
                        // the LoadPackParams variant, so both go through the same pack loading
                        // path.
                        launch {
                            processItem(packProcessor, LoadPackParams.Pack(params.packId)).collect()
                        }
                    }

                    is ProductListParams.CommodityGroup -> {
                        launch {
                            processItem(
                                packProcessor, LoadPackParams.CommodityGroup(params.commodityGroupId)
                            ).collect()
                        }
                    }

                    is ProductListParams.Category, is ProductListParams.DiscountCoupons -> {
                        // Both request types carry the same three fields, so each is copied into
                        // CategoryData and the rest of the branch handles them alike.
                        val category = when (params) {
                            is ProductListParams.Category -> CategoryData(
                                params.categoryId,
                                params.categoryType,
                                params.categoryTypeId,
                            )

                            is ProductListParams.DiscountCoupons -> CategoryData(
                                params.categoryId,
                                params.categoryType,
                                params.categoryTypeId,
                            )

                            else -> null
                        } ?: return@channelFlow

                        // The category view is reported before any load starts, so it is sent even
                        // if a load later fails.
                        analyticsNavigationRouter.sendView(AnalyticsView.Category(category.categoryId))
                        // Products and subcategories load in parallel; filters start after both are done.
                        val categoryJob = async {
                            processItem(
                                productsProcessor, LoadProductsParams.ProductsInCategory(
                                    category.categoryId, category.categoryType, category.categoryTypeId
                                )
                            ).collect()
                        }
                        val subCategoriesJob = async {
                            processItem(
                                categoriesProcessor, Category2.Subcategory(
                                    category.categoryId, category.categoryType, category.categoryTypeId
                                )
                            ).collect()
                        }

                        // Awaiting both jobs holds back the filter launch; if either load throws,
                        // await rethrows it and the filter load never starts.
                        categoryJob.await()
                        subCategoriesJob.await()

                        // The channelFlow does not finish until this launched filter load
                        // completes, so onSuccess() comes after it too.
                        launch {
                            processItem(
                                filterProcessor, LoadParams.Params(
                                    category.categoryId, category.categoryType, category.categoryTypeId
                                )
                            ).collect()
                        }
                    }

                    else -> {}
                }
            })
            // Reached only after emitAll returns, that is after the channelFlow and all its
            // children have completed for this request.
            emit(onSuccess())
        }

    /**
     * Holds the fields that Category and DiscountCoupons have in common, so one code path can
     * build the params for products, subcategories and filters.
     */
    private data class CategoryData(val categoryId: Int, val categoryType: String, val categoryTypeId: Int)
}
