/*
 * Selector that reads locationPermission from the parameter list view state and returns it as an
 * untyped value.
 */
package cz.pridador.catalog.product.list.compose

import cz.pridador.catalog.product.list.viewmodel.param.ParamListViewState

class LocationPermissionSelector : (ParamListViewState) -> Any? {
    override fun invoke(state: ParamListViewState): Any? = state.locationPermission
}
