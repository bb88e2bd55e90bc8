/*
 * State transform that returns a copy with navCommand set to a SwitchToParamListCommand built from
 * the given params. All other fields are kept as they were.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.catalog.product.list.model.param.data.ParamListParams
import cz.pridador.catalog.product.list.navigation.command.SwitchToParamListCommand

internal class SetNavigationParamsModifier(
    private val params: ParamListParams
) : (ParamListViewState) -> ParamListViewState {

    override fun invoke(
        state: ParamListViewState
    ) = state.copy(
        navCommand = SwitchToParamListCommand(
            params
        )
    )

}
