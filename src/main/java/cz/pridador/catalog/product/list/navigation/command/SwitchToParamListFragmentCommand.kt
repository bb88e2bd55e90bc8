/*
 * Calls switch on the inherited dialog router with a ParamListFragment.ParamListRouter built from
 * the private ParamListParams; it differs from OpenParamListCommand only in calling switch rather
 * than open.
 */
package cz.pridador.catalog.product.list.navigation.command

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.navigation.command.DialogRouterCommand
import cz.pridador.catalog.product.list.fragment.ParamListFragment
import cz.pridador.catalog.product.list.model.param.data.ParamListParams

class SwitchToParamListFragmentCommand(
    private val params: ParamListParams,
) : DialogRouterCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        router.switch(target, ParamListFragment.ParamListRouter(params))
    }
}
