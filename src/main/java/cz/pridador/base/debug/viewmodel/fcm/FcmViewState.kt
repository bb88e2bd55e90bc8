/*
 * Immutable state of the FCM debug screen, holding the content result, a navigation command, a
 * progress dialog flag and an error message wrapped in Event.
 */
package cz.pridador.base.debug.viewmodel.fcm

import cz.pridador.base.debug.model.FcmInfo
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.DialogState
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState
import cz.pridador.base.utils.resource.StringResource

/**
 * Defaults describe an empty screen: no content, no navigation, hidden dialog.
 */
data class FcmViewState(
    val contentState: DataResult<FcmInfo> = DataResult.Empty,
    override val navCommand: NavCommand = NavCommand.doNothing(),
    override val progressDialogVisible: Boolean = false,
    val errorMsg: Event<StringResource> = Event(),
) : State,
    NavigationViewState,
    DialogState
