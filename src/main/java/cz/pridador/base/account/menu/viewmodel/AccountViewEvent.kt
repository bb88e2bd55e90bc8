/*
 * Lists the inputs the account menu screen can send: initialization, taps on menu buttons,
 * navigation references and tags, plus a payload-free Empty case.
 */
package cz.pridador.base.account.menu.viewmodel

import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.utils.mvi.MviIntent
import app.navigation.resolve.NavigationReference

/**
 * Sealed, so a when over AccountViewEvent can cover every case without an else branch.
 */
sealed class AccountViewEvent : MviIntent {
    data class OnViewInitialized(val showUserInfo: Boolean) : AccountViewEvent()
    data class OnItemClicked(val item: MenuItem.Button) : AccountViewEvent()
    data class OnNavClicked(val navigationReference: NavigationReference) : AccountViewEvent()
    data class OnTagClicked(val tag: String) : AccountViewEvent()
    object Empty : AccountViewEvent()
}
