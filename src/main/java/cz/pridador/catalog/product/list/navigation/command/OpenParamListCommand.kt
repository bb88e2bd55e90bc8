/*
 * Wraps the given ParamListParams in a ParamListFragment.ParamListRouter and passes it to open on
 * the router inherited from DialogRouterCommand; being internal, it is visible only within this
 * module.
 */
package cz.pridador.catalog.product.list.navigation.command

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.navigation.command.DialogRouterCommand
import cz.pridador.catalog.product.list.fragment.ParamListFragment
import cz.pridador.catalog.product.list.model.param.data.ParamListParams

internal class OpenParamListCommand(
    val params: ParamListParams,
) : DialogRouterCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        router.open(target, ParamListFragment.ParamListRouter(params))
    }
}
