/*
 * Defines the closed set of intents that the product list screen can send through its MVI
 * pipeline, each one an MviIntent. Payload-free events are singleton objects, and events that need
 * data are data classes, so two intents built from equal values compare equal. Because the
 * hierarchy is sealed, a `when` expression over ProductListAction can be exhaustive without an
 * else branch, and adding a subtype makes every such expression fail to compile until the new case
 * is handled.
 */
package cz.pridador.catalog.product.list.viewmodel.product

import cz.pridador.base.api.catalog.availability.navigation.model.data.CategoryVoucherAvailabilityFilter
import cz.pridador.base.api.catalog.product.api.model.data.Product
import cz.pridador.base.api.catalog.product.api.model.data.ProductEntity
import cz.pridador.base.api.catalog.product.api.model.data.ProductWithAmount
import cz.pridador.base.api.catalog.product.list.navigation.model.ProductListParams
import cz.pridador.base.api.detail.misc.navigation.model.data.ProductCashbackParams
import cz.pridador.base.navigation.command.ShareCommand
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.base.widget.list.compose.ScrollOffset
import cz.pridador.base.widget.misc.model.Breadcrumb
import cz.pridador.catalog.category.model.data.CategoryItem
import cz.pridador.catalog.product.list.model.product.data.CategoryAvailabilityListItem
import cz.pridador.catalog.product.list.model.product.data.CategoryDescriptionListItem
import cz.pridador.catalog.product.list.model.product.data.CategoryVoucherAvailability
import cz.pridador.catalog.product.list.model.product.data.OrderBy
import cz.pridador.catalog.product.list.model.product.data.ProductListItem

sealed class ProductListAction : MviIntent {

    /**
     * Carries the ProductListParams the screen was opened with, as its only payload.
     */
    data class OnViewInitialized(val params: ProductListParams) : ProductListAction()

    data class OnCategoryClicked(val categoryItem: CategoryItem) : ProductListAction()
    data class OnProductClicked(val product: Product) : ProductListAction()
    /**
     * Unlike OnBuyClicked, this takes the whole ProductListItem rather than a Product, so the
     * handler can see item-level data beyond the product.
     */
    data class OnAddToBasketWithCouponClicked(val product: ProductListItem) : ProductListAction()
    data class OnBuyClicked(val product: Product) : ProductListAction()

    /**
     * Each object below is a single shared instance with no payload, so its equality is identity.
     */
    object RefreshRequested : ProductListAction()
    object RetryClicked : ProductListAction()
    object BackPressed : ProductListAction()
    object LoadMoreRequested : ProductListAction()
    object ScrollToTopClicked : ProductListAction()
    object FilterClicked : ProductListAction()
    object FilterResetClicked : ProductListAction()
    object ListViewClicked : ProductListAction()
    object GridViewClicked : ProductListAction()
    object SortClicked : ProductListAction()
    object ErrorDismissed : ProductListAction()
    /**
     * SortClicked carries no value, while this action carries the OrderBy that was actually
     * picked.
     */
    data class OnOrderByChanged(val orderBy: OrderBy) : ProductListAction()

    /**
     * Both amount actions carry a ProductWithAmount, so the handler gets the product together with
     * its amount.
     */
    data class OnIncreaseProductAmount(val product: ProductWithAmount) : ProductListAction()
    data class OnDecreaseProductAmount(val product: ProductWithAmount) : ProductListAction()

    /**
     * Favourite takes a ProductEntity, whereas share and compare take list items.
     */
    data class OnFavouriteClicked(val product: ProductEntity) : ProductListAction()
    data class OnShareClicked(val product: ProductListItem) : ProductListAction()
    data class OnCompareClicked(val product: ProductListItem) : ProductListAction()
    data class OnCashbackClicked(val params: ProductCashbackParams) : ProductListAction()

    data class OnCategoryDescriptionClicked(val description: CategoryDescriptionListItem) : ProductListAction()
    data class OnCategoryAvailabilityClicked(val availability: CategoryAvailabilityListItem) : ProductListAction()
    /**
     * The clicked variant carries the list's CategoryVoucherAvailability, while the Set variant
     * below carries the CategoryVoucherAvailabilityFilter type from the availability navigation
     * package.
     */
    data class OnCategoryVoucherAvailabilityClicked(val voucherAvailability: CategoryVoucherAvailability) : ProductListAction()
    data class OnCategoryVoucherAvailabilitySet(val data: CategoryVoucherAvailabilityFilter) : ProductListAction()
    data class OnCategoryShareClicked(val params: ShareCommand.Params) : ProductListAction()
    data class OnBreadcrumbClicked(val breadcrumb: Breadcrumb) : ProductListAction()

    object EmptyStateClicked : ProductListAction()
    object ReloadClicked : ProductListAction()

    /**
     * Reports the ScrollOffset of the price-killer list each time it scrolls.
     */
    data class OnPriceKillerScrolled(val scrollOffset: ScrollOffset) : ProductListAction()

    /**
     * Wraps an arbitrary AppAction rather than naming a screen-specific event.
     */
    data class OnActionClicked(val action: AppAction) : ProductListAction()
}
