/*
 * Builds navigation commands for the product detail screen. Every command wraps the given params
 * in a ProductDetailNavCommand. Each variant adds one ProductDetailDestination so the detail opens
 * at that section. productDetailFactory gives a route object instead of a command.
 */
package app.navigation

import app.analytics2.AnalyticsTracker
import product.navigation.ProductDetailNavigation

import cz.pridador.base.api.catalog.product.detail.api.model.ProductDetailApiProvider
import cz.pridador.base.api.catalog.product.detail.navigation.model.ProductDetailParams
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.catalog.product.detail.fragment.ProductDetailFragment
import cz.pridador.catalog.product.detail.navigation.command.ProductDetailNavCommand

/**
 * Navigator to ProductDetail
 */
class ProductDetailNavigator(
    private val analyticsNavigationRouter: AnalyticsTracker,
) : ProductDetailNavigation, ProductDetailApiProvider {

    /**
     * The plain variant passes no destination, only the params.
     */
    override fun productDetail(params: ProductDetailParams): NavCommand =
        ProductDetailNavCommand(params)

    /**
     * The delayed-payment, discussion, fast-order and review variants differ only in the
     * destination singleton they attach.
     */
    override fun productDetailWithDelayedPayment(params: ProductDetailParams): NavCommand =
        ProductDetailNavCommand(params, ProductDetailDestination.DelayedPaymentDestination)

    override fun productDetailWithDiscussion(params: ProductDetailParams): NavCommand =
        ProductDetailNavCommand(params, ProductDetailDestination.DiscussionDestination)

    override fun productDetailWithFastOrder(params: ProductDetailParams): NavCommand =
        ProductDetailNavCommand(params, ProductDetailDestination.FastOrderDestination)

    override fun productDetailWithReview(params: ProductDetailParams): NavCommand =
        ProductDetailNavCommand(params, ProductDetailDestination.ReviewDestination)

    /**
     * Returns a fragment route rather than a NavCommand, built from the same params.
     */
    override fun productDetailFactory(params: ProductDetailParams) =
        ProductDetailFragment.ProductDetailRoute(params)
}
