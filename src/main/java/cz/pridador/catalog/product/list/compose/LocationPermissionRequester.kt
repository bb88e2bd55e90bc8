/*
 * Requests location permissions through PermissionRequester: fine location always, and coarse
 * location only when isPreS() returns false.
 */
package cz.pridador.catalog.product.list.compose

import cz.pridador.base.utils.ktx.isPreS
import app.lifecycle.PermissionRequester

private class LocationPermissionRequester(
    private val permissionRequester: PermissionRequester,
) : () -> Unit {
    override fun invoke() {
        permissionRequester.requestPermissions(
            listOfNotNull(
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION".takeIf { !isPreS() },
            )
        )
    }
}
