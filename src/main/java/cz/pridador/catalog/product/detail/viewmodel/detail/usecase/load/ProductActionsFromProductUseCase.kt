/*
 * Turns a stream of product details into the action row for the product detail screen, covering
 * watchdog, favourites, compare and share. For each incoming detail, a compare flow and a
 * favourites flow are combined, and both re-read viewer product info from ProductDetailRepository
 * whenever their source repository emits. Watchdog and share visibility depend only on the detail
 * itself. A loading row built from the same detail stands in until the combined flow yields.
 */
package cz.pridador.catalog.product.detail.viewmodel.detail.usecase.load

import app.comparison.ComparisonRepository
import cz.pridador.base.api.catalog.product.api.model.data.CompareActionState
import cz.pridador.base.utils.ktx.combineLatest
import cz.pridador.base.utils.ktx.emitItemIfNotEmittedInTime
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.catalog.product.detail.di.FeatureFlags
import cz.pridador.catalog.product.detail.model.general.data.ProductDetail
import cz.pridador.catalog.product.detail.model.general.data.ProductDetailActionRow
import cz.pridador.catalog.product.detail.model.general.data.ShoppingListState
import cz.pridador.catalog.product.detail.repository.ProductDetailRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import cz.pridador.catalog.shoppinglist.repository.ShoppingListRepository

class ProductActionsFromProductUseCase(
    private val detailConfig: FeatureFlags,
    private val comparisonRepository: ComparisonRepository,
    private val shoppingListRepository: ShoppingListRepository,
    private val productDetailRepository: ProductDetailRepository
) : UseCase<ProductDetail, ProductDetailActionRow> {

    override fun Flow<ProductDetail>.process(): Flow<ProductDetailActionRow> {
        // transformLatest cancels the flows of the previous detail as soon as a newer one arrives,
        // so a stale detail cannot overwrite the current row.
        return transformLatest { productDetail ->
            val isAvailableForSale = !productDetail.availabilityStatus.isSaleOver
            val compareState = compareState(productDetail)
            // A new row is built whenever either the compare state or the favourites state
            // changes.
            val reactionsFlow = combineLatest(
                compareState,
                favoritesState(
                    isAvailableForSale = isAvailableForSale,
                    productDetail = productDetail
                )
            ) { compare, shoppingList ->
                ProductDetailActionRow(
                    watchdogVisible = watchdogVisible(
                        isAvailableForSale = isAvailableForSale
                    ),
                    addToFavoritesState = shoppingList,
                    compareState = compare,
                    shareVisible = shareVisible(productDetail)
                )
            }
            // Shows the loading row when the real state does not arrive in time
            emitAll(
                reactionsFlow.emitItemIfNotEmittedInTime(
                    value = loadingActionRow(productDetail)
                )
            )
        }
    }

    /**
     * Uses the same availability and share rules as the full row, so only compare and favourites
     * differ. Compare is Loading, and favourites is LOADING while the item is on sale or HIDDEN
     * once the sale is over.
     */
    private fun loadingActionRow(productDetail: ProductDetail): ProductDetailActionRow {
        val isAvailableForSale = !productDetail.availabilityStatus.isSaleOver
        return ProductDetailActionRow(
            watchdogVisible = watchdogVisible(isAvailableForSale),
            addToFavoritesState = addToFavoritesVisible(isAvailableForSale),
            compareState = CompareActionState.Detail.Loading,
            shareVisible = shareVisible(productDetail)
        )
    }

    private fun watchdogVisible(isAvailableForSale: Boolean) = isAvailableForSale

    /**
     * A null share URL and an empty share URL both hide the share action.
     */
    private fun shareVisible(productDetail: ProductDetail) = !productDetail.shareUrl.isNullOrEmpty()

    private fun addToFavoritesVisible(
        isAvailableForSale: Boolean
    ) = if (isAvailableForSale) ShoppingListState.LOADING else ShoppingListState.HIDDEN

    /**
     * With comparison switched off, the flow holds only Hidden. Otherwise each comparisonProducts
     * emission re-fetches viewer info, and a null click action maps to Disabled while a present
     * one maps to Visible wrapping it.
     */
    private suspend fun compareState(productDetail: ProductDetail): Flow<CompareActionState.Detail> {
        return when {
            !detailConfig.isComparisonEnabled -> flowOf(CompareActionState.Detail.Hidden)
            else -> comparisonRepository.comparisonProducts.map {
                productDetailRepository.viewerProductInfo(productDetail).onComparisonClick
            }.map { action -> action?.let { CompareActionState.Detail.Visible(it) } ?: CompareActionState.Detail.Disabled }
        }
    }

    private fun favoritesState(
        isAvailableForSale: Boolean,
        productDetail: ProductDetail
    ): Flow<ShoppingListState> {
        return when {
            !isAvailableForSale -> flowOf(ShoppingListState.HIDDEN)
            else -> shoppingListRepository.getFavouriteShoppingList().map {
                when {
                    productDetailRepository.viewerProductInfo(productDetail).legacyProductInfo.isFavourite -> {
                        ShoppingListState.VISIBLE_FAVOURED
                    }
                    else -> ShoppingListState.VISIBLE_NOT_FAVOURED
                }
            }
        }
    }
}
