/*
 * Immutable MVI state for the AlzaNeo screen, also exposing the navigation command and
 * progress-dialog flag that NavigationViewState and DialogState require.
 */
package cz.pridador.catalog.detail.misc.viewmodel.alzaneo

import cz.pridador.base.api.detail.misc.navigation.model.AlzaNeoParams
import cz.pridador.base.utils.mvi.DialogState
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState
import cz.pridador.base.utils.resource.StringResource

/**
 * By default the state holds no params, an empty toast Event, a hidden progress dialog and
 * NavCommand.doNothing().
 */
data class AlzaNeoViewState(
    val params: AlzaNeoParams? = null,
    val toastMsg: Event<StringResource> = Event(),
    override val progressDialogVisible: Boolean = false,
    override val navCommand: NavCommand = NavCommand.doNothing(),
) : State, NavigationViewState, DialogState
