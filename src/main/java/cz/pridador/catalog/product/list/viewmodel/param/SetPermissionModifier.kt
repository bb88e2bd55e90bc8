/*
 * State transform that returns a copy with locationPermission replaced by the given permission.
 * Every other field of the state is left untouched.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.base.api.app.api.model.Permission

internal class SetPermissionModifier(
    private val permission: Permission
) : (ParamListViewState) -> ParamListViewState {
    override fun invoke(state: ParamListViewState): ParamListViewState {
        return state.copy(
            locationPermission = permission
        )
    }

}
