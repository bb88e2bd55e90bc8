/*
 * Holds one immutable snapshot of the account menu screen: a header of generic type T, menu items,
 * an app-info footer, a navigation command, a message and the progress-dialog flag.
 */
package cz.pridador.base.account.menu.viewmodel

import cz.pridador.base.account.menu.model.AppMenuInfo
import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.mvi.viewmodel.MessageHolder
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.DialogState
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState
import cz.pridador.base.utils.resource.StringResource
import app.pagestate.FooterStateProvider
import app.pagestate.HeaderStateProvider
import app.pagestate.MenuItemsProvider

/**
 * Every field overrides a member of one implemented interface, so code that only reads menus,
 * headers, footers, dialogs, navigation or messages can take this state. Defaults form the
 * starting state: all three DataResults Empty, no navigation, dialog hidden.
 */
data class AccountViewState<T>(
    override val headerState: DataResult<T> = DataResult.Empty,
    override val menuItems: DataResult<List<MenuItem>> = DataResult.Empty,
    override val footerState: DataResult<AppMenuInfo> = DataResult.Empty,
    override val navCommand: NavCommand = NavCommand.doNothing(),
    override val message: Event<StringResource> = Event(),
    override val progressDialogVisible: Boolean = false,
) : State,
    MenuItemsProvider,
    HeaderStateProvider<T>,
    FooterStateProvider<AppMenuInfo>,
    DialogState,
    NavigationViewState,
    MessageHolder
