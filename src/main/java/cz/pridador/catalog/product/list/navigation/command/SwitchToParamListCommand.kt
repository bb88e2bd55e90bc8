/*
 * When executed against an activity, it calls switch on the inherited dialog router with a
 * BranchSelectionFragment.BranchSelectionRoute built from the given ParamListParams, which stay
 * private to the command.
 */
package cz.pridador.catalog.product.list.navigation.command

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.navigation.command.DialogRouterCommand
import cz.pridador.catalog.product.list.fragment.BranchSelectionFragment
import cz.pridador.catalog.product.list.model.param.data.ParamListParams

class SwitchToParamListCommand(
    private val params: ParamListParams,
) : DialogRouterCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        router.switch(target, BranchSelectionFragment.BranchSelectionRoute(params))
    }
}
