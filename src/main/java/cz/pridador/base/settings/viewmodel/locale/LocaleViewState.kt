/*
 * Immutable view state holding menu items as a DataResult, plus the navigation, progress-dialog
 * and message fields its implemented interfaces require.
 */
package cz.pridador.base.settings.viewmodel.locale

import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.mvi.viewmodel.MessageHolder
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.DialogState
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState
import cz.pridador.base.utils.resource.StringResource

/**
 * Defaults give the starting state: locales Loading, intro off, a do-nothing navigation command,
 * the dialog hidden and an argument-less Event as the message.
 */
data class LocaleViewState(
        val locales: DataResult<List<MenuItem>> = DataResult.Loading,
        val intro: Boolean = false,
        override val navCommand: NavCommand = NavCommand.doNothing(),
        override val progressDialogVisible: Boolean = false,
        override val message: Event<StringResource> = Event()
) : State, NavigationViewState, DialogState, MessageHolder
