/*
 * Lets a page state expose its menu items wrapped in a DataResult.
 */
package app.pagestate

import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.utils.mvi.DataResult

interface MenuItemsProvider {
    val menuItems: DataResult<List<MenuItem>>
}
