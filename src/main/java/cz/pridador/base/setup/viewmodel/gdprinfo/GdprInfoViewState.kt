/*
 * State for the GDPR info view; it implements the shared State, navigation and dialog contracts,
 * so common handlers can read navCommand and progressDialogVisible.
 */
package cz.pridador.base.setup.viewmodel.gdprinfo

import cz.pridador.base.setup.model.data.GdprInfo
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.DialogState
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState
import cz.pridador.base.utils.resource.StringResource

/**
 * The defaults describe the first frame: content still Loading, an empty toast Event, the progress
 * dialog hidden and navigation doing nothing.
 */
data class GdprInfoViewState(
    val gdprInfoContent: DataResult<GdprInfo> = DataResult.Loading,
    val toastMsg: Event<StringResource> = Event(),
    override val progressDialogVisible: Boolean = false,
    override val navCommand: NavCommand = NavCommand.doNothing(),
) : State, NavigationViewState, DialogState
