/*
 * Menu provider contract that also lets callers persist the authentication on/off choice.
 */
package app.auth.menu

import cz.pridador.base.menu.model.data.MenuItem
import kotlinx.coroutines.flow.Flow
import menu.items.MenuItemsProvider

interface AuthenticationMenuSource : MenuItemsProvider {

    override fun getMenuItems(initData: Any?): Flow<List<MenuItem>>

    fun saveAuthorization(isEnabled: Boolean)
}
