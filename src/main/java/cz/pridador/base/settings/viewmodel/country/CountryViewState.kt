/*
 * Holds the immutable screen state for the country settings menu. It carries the intro and
 * authorized flags, the menu items, progress dialog visibility, a pending navigation command and a
 * message event, and exposes them through the four interfaces it implements.
 */
package cz.pridador.base.settings.viewmodel.country

import app.pagestate.MenuItemsProvider
import cz.pridador.base.mvi.viewmodel.MessageHolder
import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.DialogState
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState
import cz.pridador.base.utils.resource.StringResource

/**
 * Defaults give an empty menu with no dialog, a do-nothing navigation command and an empty
 * message.
 */
data class CountryViewState(
    val intro: Boolean = false,
    val authorized: Boolean = false,
    override val menuItems: DataResult<List<MenuItem>> = DataResult.Empty,
    override val progressDialogVisible: Boolean = false,
    override val navCommand: NavCommand = NavCommand.Companion.doNothing(),
    override val message: Event<StringResource> = Event()
) : MenuItemsProvider,
    NavigationViewState,
    DialogState,
    MessageHolder
