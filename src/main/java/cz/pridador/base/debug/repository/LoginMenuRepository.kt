/*
 * Contract for a stream of lists of login debug menu items.
 */
package cz.pridador.base.debug.repository

import cz.pridador.base.menu.model.data.MenuItem
import kotlinx.coroutines.flow.Flow

interface LoginMenuRepository {

    val menuItems: Flow<List<MenuItem>>
}
