/*
 * Navigation command that pushes ProductDetailFragment's route through the fragment router,
 * carrying the product params and an optional follow-up destination.
 */
package cz.pridador.catalog.product.detail.navigation.command

import androidx.fragment.app.FragmentActivity
import app.navigation.ProductDetailDestination
import cz.pridador.base.api.catalog.product.detail.navigation.model.ProductDetailParams
import cz.pridador.base.navigation.command.FragmentRouterCommand
import cz.pridador.catalog.product.detail.fragment.ProductDetailFragment

/**
 * Pushes the product detail screen; the optional destination is opened once the detail has loaded.
 */
class ProductDetailNavCommand(
    private val params: ProductDetailParams,
    private val navCommandContinue: ProductDetailDestination? = null,
) : FragmentRouterCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        // navCommandContinue goes into the route unchanged, including its null default when no
        // destination is given.
        fragmentRouter.push(target, ProductDetailFragment.ProductDetailRoute(params, navCommandContinue))
    }
}
