/*
 * Contract streaming menu item lists built from optional, untyped init data.
 */
package menu.items

import cz.pridador.base.menu.model.data.MenuItem
import kotlinx.coroutines.flow.Flow

interface MenuItemsProvider {

    fun getMenuItems(initData: Any?): Flow<List<MenuItem>>
}
