/*
 * Immutable state of the security settings screen: the menu items, the navigation command, a toast
 * message and an authorization request wrapped in Event, and a switch held for authorization.
 */
package cz.pridador.base.settings.viewmodel.security

import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState
import cz.pridador.base.utils.resource.StringResource
import app.pagestate.MenuItemsProvider

data class SecuritySettingsViewState(
    override val menuItems: DataResult<List<MenuItem>> = DataResult.Empty,
    override val navCommand: NavCommand = NavCommand.doNothing(),
    val toastMsg: Event<StringResource> = Event(),
    val authorizationRequired: Event<Unit> = Event(),
    val authorizationSwitch: MenuItem.Switch? = null,
) : State, MenuItemsProvider, NavigationViewState
