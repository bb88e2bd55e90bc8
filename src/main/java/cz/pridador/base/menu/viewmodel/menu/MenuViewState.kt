/*
 * Holds the menu screen state: the loaded menu items, a pending navigation command, the progress
 * dialog flag and a toast message, exposed through State, MenuItemsProvider, NavigationViewState
 * and DialogState.
 */
package cz.pridador.base.menu.viewmodel.menu

import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.DialogState
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState
import cz.pridador.base.utils.resource.StringResource
import app.pagestate.MenuItemsProvider

/**
 * Defaults give the starting screen: DataResult.Empty items, NavCommand.doNothing(), a hidden
 * progress dialog and an Event built with no argument.
 */
data class MenuViewState(
    override val menuItems: DataResult<List<MenuItem>> = DataResult.Empty,
    override val navCommand: NavCommand = NavCommand.doNothing(),
    override val progressDialogVisible: Boolean = false,
    val toastMsg: Event<StringResource> = Event(),
) : State, MenuItemsProvider, NavigationViewState, DialogState
