/*
 * Contract for anything that exposes menu items as a flow of lists.
 */
package cz.pridador.base.debug.repository

import cz.pridador.base.menu.model.data.MenuItem
import kotlinx.coroutines.flow.Flow

interface MenuItemsProvider {
    val menuItems: Flow<List<MenuItem>>
}
