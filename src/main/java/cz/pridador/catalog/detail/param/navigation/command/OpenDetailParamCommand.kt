/*
 * Navigation command that, when executed against a FragmentActivity, pushes the parameter detail
 * fragment through the inherited fragment router and hands it the parameter groups given at
 * construction.
 */
package cz.pridador.catalog.detail.param.navigation.command

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.api.detail.param.navigation.model.data.ParamGroups
import cz.pridador.base.navigation.command.FragmentRouterCommand
import cz.pridador.catalog.detail.param.fragment.DetailParamFragment
import cz.pridador.catalog.detail.param.model.DetailParamParams

/**
 * Opens the product parameter detail screen
 * */
class OpenDetailParamCommand(
    private val paramGroups: ParamGroups,
): FragmentRouterCommand(){

    override fun consumeExecute(target: FragmentActivity) {
        // The groups are wrapped in DetailParamParams so the fragment content gets them in its own
        // parameter type.
        fragmentRouter.push(
            activity = target,
            contentFactory = DetailParamFragment.DetailParamContent(
                DetailParamParams(
                    paramGroups = paramGroups
                )
            )
        )
    }
}
