/*
 * Contract for a stream of the permissions the debug tools list.
 */
package cz.pridador.base.debug.repository

import cz.pridador.base.debug.model.Permission
import kotlinx.coroutines.flow.Flow

interface PermissionRepository {
    val allPermissions: Flow<List<Permission>>
}
