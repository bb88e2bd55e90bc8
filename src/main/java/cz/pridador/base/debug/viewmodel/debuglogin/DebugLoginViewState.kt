/*
 * Holds the debug login screen's state: its menu items as a data result, a navigation command,
 * whether the progress dialog shows, and a toast message wrapped in an event.
 */
package cz.pridador.base.debug.viewmodel.debuglogin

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
 * The defaults give the first screen: no items, a do-nothing navigation command, the dialog hidden
 * and an empty toast event.
 */
data class DebugLoginViewState(
    override val menuItems: DataResult<List<MenuItem>> = DataResult.Empty,
    override val navCommand: NavCommand = NavCommand.doNothing(),
    override val progressDialogVisible: Boolean = false,
    val toastMsg: Event<StringResource> = Event(),
) : State,
    MenuItemsProvider,
    NavigationViewState,
    DialogState
