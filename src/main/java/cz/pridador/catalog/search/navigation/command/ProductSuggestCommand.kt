/*
 * Turns a tapped product suggestion into a product detail screen. It sends a suggest-result click
 * event of the product type. It then builds detail parameters from the suggested product's id and
 * runs the detail navigation on the given activity.
 */
package cz.pridador.catalog.search.navigation.command

import app.analytics2.AnalyticsTracker
import androidx.fragment.app.FragmentActivity
import cz.pridador.base.api.analytics.api.model.AnalyticsEvent
import cz.pridador.base.api.analytics.api.model.AnalyticsSuggestType
import cz.pridador.base.api.catalog.product.detail.navigation.model.ProductDetailParams
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.catalog.search.model.data.ProductSuggest
import product.navigation.ProductDetailNavigation

class ProductSuggestCommand(
    private val productSuggest: ProductSuggest,
    private val detailNavigationRouter: ProductDetailNavigation,
    private val analyticsNavigationRouter: AnalyticsTracker,
) : NavCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        analyticsNavigationRouter.sendEvent(AnalyticsEvent.SuggestResultClick(AnalyticsSuggestType.Product.type))

        // Only the product id goes to the detail parameters (WithId), so the detail navigation
        // receives the id alone and none of the suggestion's other data.
        detailNavigationRouter.productDetail(ProductDetailParams.WithId(productSuggest.product.id)).execute(target)
    }
}
