/*
 * Holds the state of the info dialog built from a form, as an immutable data class. A default
 * instance has contentState DataResult.Loading, finish false, no progress dialog and
 * NavCommand.doNothing().
 */
package cz.pridador.base.dialog.viewmodel.infofromformdialog

import cz.pridador.base.dialog.model.data.InfoDialogFormattedTextData
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.DialogState
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState
import cz.pridador.base.utils.resource.StringResource

/**
 * Unlike toastMsg, finish is a plain Boolean rather than an Event, so once true it stays true in
 * each copy() until set back.
 */
data class InfoFromFormDialogViewState(
    val toastMsg: Event<StringResource> = Event(),
    val contentState: DataResult<InfoDialogFormattedTextData> = DataResult.Loading,
    val finish: Boolean = false,
    override val progressDialogVisible: Boolean = false,
    override val navCommand: NavCommand = NavCommand.doNothing()
) : State, NavigationViewState, DialogState
