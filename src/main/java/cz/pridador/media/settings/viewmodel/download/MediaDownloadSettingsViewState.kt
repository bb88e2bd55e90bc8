/*
 * Immutable state for the download settings screen: the menu items and navigation command come
 * from shared provider interfaces, while the directory list and toast text are wrapped in Event.
 */
package cz.pridador.media.settings.viewmodel.download

import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState
import cz.pridador.base.utils.resource.StringResource
import app.pagestate.MenuItemsProvider

/**
 * Every field has a default, so MediaDownloadSettingsViewState() is the starting state: empty
 * menu, do-nothing navigation and a hidden progress dialog.
 */
data class MediaDownloadSettingsViewState(
    override val menuItems: DataResult<List<MenuItem>> = DataResult.Empty,
    override val navCommand: NavCommand = NavCommand.doNothing(),
    val downloadDirectories: Event<Array<String>> = Event(),
    val progressDialogVisible: Boolean = false,
    val toastMsg: Event<StringResource> = Event()
) : State, MenuItemsProvider, NavigationViewState
