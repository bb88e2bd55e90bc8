/*
 * Immutable dialog state: a dismiss flag, a toast message wrapped in an Event, and the
 * NavigationViewState command, which defaults to doNothing.
 */
package cz.pridador.base.dialog.viewmodel

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState
import cz.pridador.base.utils.resource.StringResource

data class InfoWithActionDialogViewState(
    val dismiss: Boolean = false,
    val toastMsg: Event<StringResource> = Event(),
    override val navCommand: NavCommand = NavCommand.doNothing(),
) : State, NavigationViewState
