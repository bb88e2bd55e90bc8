/*
 * Pushes a PeltaVioFragment screen for one product id; the Int given at construction is passed on
 * unchanged and without a range check, so a zero or negative id also reaches PeltaVioRouter.
 */
package cz.pridador.catalog.detail.misc.navigation.command

import androidx.fragment.app.FragmentActivity

import cz.pridador.base.navigation.command.FragmentRouterCommand
import cz.pridador.catalog.detail.misc.fragment.PeltaVioFragment

class ProductDetailCommand(
    private val productId: Int
) : FragmentRouterCommand() {
    /**
     * Pushes PeltaVioFragment's PeltaVioRouter, keyed by productId, through
     * fragmentRouter.
     */
    override fun consumeExecute(target: FragmentActivity) {
        fragmentRouter.push(target, PeltaVioFragment.PeltaVioRouter(productId = productId))
    }
}
