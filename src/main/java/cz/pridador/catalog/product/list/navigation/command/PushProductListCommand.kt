/*
 * When executed, it calls push on the fragmentRouter inherited from FragmentRouterCommand, passing
 * the activity and a ProductListFragment.Screen built from the given ProductListParams.
 */
package cz.pridador.catalog.product.list.navigation.command

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.api.catalog.product.list.navigation.model.ProductListParams
import cz.pridador.base.navigation.command.FragmentRouterCommand
import cz.pridador.catalog.product.list.fragment.ProductListFragment

class PushProductListCommand(
    val params: ProductListParams,
) : FragmentRouterCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        fragmentRouter.push(target, ProductListFragment.Screen(params))
    }
}
