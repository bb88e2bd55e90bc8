/*
 * Provides a single remove-cookies button for a debug menu through MenuItemsProvider. Each
 * collection of the flow emits that one-item list once.
 */
package cz.pridador.base.debug.repository

import cz.pridador.base.debug.model.UserDataMenuItemTag
import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.text.util.FormattedText
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import resources.DebugStrings

class UserDataMenuLocalRepository : MenuItemsProvider {

    override val menuItems: Flow<List<MenuItem>>
        get() = flow {
            // The button has no click handler, so only its REMOVE_COOKIES tag name tells it apart.
            emit(
                listOf(
                    MenuItem.Button(
                        title = FormattedText.fromInt(DebugStrings.removeCookies),
                        onClicked = null,
                        tag = UserDataMenuItemTag.REMOVE_COOKIES.name,
                    )
                )
            )
        }
}
