/*
 * Supplies a fixed list of location permissions as a flow that emits once, for readers of the
 * PermissionRepository interface.
 */
package cz.pridador.base.debug.repository

import android.Manifest
import cz.pridador.base.debug.model.Permission
import cz.pridador.base.utils.ktx.isPreS
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class LocalPermissionRepository : PermissionRepository {

    /**
     * Each read of the getter builds a new flow. listOfNotNull drops the coarse-location entry
     * when it is null, so the list holds two or three items.
     */
    override val allPermissions: Flow<List<Permission>>
        get() = flowOf(
            listOfNotNull(
                Permission("ACCESS_FINE_LOCATION", Manifest.permission.ACCESS_FINE_LOCATION, false),
                // Coarse location is listed only from Android S on
                if (!isPreS()) Permission("ACCESS_COARSE_LOCATION", Manifest.permission.ACCESS_COARSE_LOCATION, false) else null,
                Permission("ACCESS_BACKGROUND_LOCATION", Manifest.permission.ACCESS_BACKGROUND_LOCATION, false),
            )
        )
}
