/*
 * Defines the closed set of homepage intents that the view sends to its view model, each subclass
 * carrying the data for one user action or lifecycle signal. Because the class is sealed, a `when`
 * over ViewEvent can be exhaustive, so adding a subclass forces every such handler to cover it.
 */
package cz.pridador.catalog.homepage.viewmodel.localtitle

import cz.pridador.base.api.catalog.product.api.model.data.ProductEntity
import cz.pridador.base.api.catalog.product.api.model.data.ProductWithBuyAction
import cz.pridador.base.api.catalog.product.api.model.data.ProductWithSelfAction
import cz.pridador.base.navigation.command.ShareCommand
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.base.utils.navigation.model.data.Meta
import cz.pridador.base.widget.misc.model.Breadcrumb
import cz.pridador.catalog.category.model.data.CategoryItem
import cz.pridador.catalog.homepage.model.data.ArticleLink
import cz.pridador.catalog.homepage.model.data.Banner
import cz.pridador.catalog.homepage.model.data.DailySlasherItem
import cz.pridador.catalog.homepage.model.data.HomepageProductList

sealed class ViewEvent : MviIntent {
    /**
     * Meta defaults to null, so this event can be sent without navigation metadata.
     */
    data class OnViewInitialized(val meta: Meta? = null) : ViewEvent()
    // Event without payload
    object NoPayloadEvent : ViewEvent()
    data class OnShareClicked(val params: ShareCommand.Params) : ViewEvent()
    /**
     * Unlike OnViewInitialized, this event requires non-null Meta.
     */
    data class OnChangeItems(val meta: Meta) : ViewEvent()
    data class OnBannerClicked(val banner: Banner) : ViewEvent()
    /**
     * Sent when a banner is displayed, separately from OnBannerClicked, which carries the same
     * Banner type.
     */
    data class OnBannerShow(val banner: Banner) : ViewEvent()
    data class OnProductListScrollChanged(val products: HomepageProductList) : ViewEvent()
    data class OnCategoryClicked(val categoryItem: CategoryItem) : ViewEvent()
    data class OnProductClicked(val product: ProductWithSelfAction) : ViewEvent()
    data class OnDailySlasherClicked(val dailySlasher: DailySlasherItem) : ViewEvent()
    /**
     * The buy, increase and decrease events all carry a ProductWithBuyAction, so the three are
     * told apart only by their subclass.
     */
    data class OnBuyProductClicked(val product: ProductWithBuyAction) : ViewEvent()
    data class OnIncreaseProductAmountClicked(val product: ProductWithBuyAction) : ViewEvent()
    data class OnDecreaseProductAmountClicked(val product: ProductWithBuyAction) : ViewEvent()
    data class OnArticleLinkClicked(val articleLink: ArticleLink) : ViewEvent()
    data class OnBreadcrumbClicked(val breadcrumb: Breadcrumb) : ViewEvent()
    data class OnCatalogButtonClicked(val action: AppAction) : ViewEvent()
    /**
     * Carries a bare ProductEntity rather than one of the action-wrapped product types used above.
     */
    data class OnFavouriteClicked(val product: ProductEntity) : ViewEvent()
}
