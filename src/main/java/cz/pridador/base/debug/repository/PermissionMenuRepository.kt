/*
 * Contract for a stream of lists of permission debug menu items.
 */
package cz.pridador.base.debug.repository

import cz.pridador.base.menu.model.data.MenuItem
import kotlinx.coroutines.flow.Flow

interface PermissionMenuRepository {

    val menuItems: Flow<List<MenuItem>>
}
