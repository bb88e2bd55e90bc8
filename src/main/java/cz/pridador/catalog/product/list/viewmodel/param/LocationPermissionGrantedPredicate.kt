/*
 * Tells whether a location-permission change reports the permission as granted, reading only the
 * action and ignoring the paired view state.
 */
package cz.pridador.catalog.product.list.viewmodel.param

import cz.pridador.base.api.app.api.model.Permission

object LocationPermissionGrantedPredicate : (Pair<ParamAction.OnLocationPermissionChanged, ParamListViewState>) -> Boolean {

    override fun invoke(input: Pair<ParamAction.OnLocationPermissionChanged, ParamListViewState>): Boolean {
        return input
            .component1()
            .locationPermission is Permission.Granted
    }
}
