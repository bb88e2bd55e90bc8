/*
 * Immutable screen state holding the PeltaVio content load result, a toast message, the progress
 * dialog flag, the product id and the navigation command that the implemented interfaces require.
 */
package cz.pridador.catalog.detail.misc.viewmodel.peltavio

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.DialogState
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.detail.common.model.data.peltavio.PeltaVioContentState

/**
 * With every default in place this is the initial state: empty content, no dialog shown, no
 * product id and a do-nothing navigation command.
 */
data class PeltaVioViewState(
    val contentState: DataResult<PeltaVioContentState> = DataResult.Empty,
    val toastMsg: Event<StringResource> = Event(),
    override val progressDialogVisible: Boolean = false,
    val productId: Int? = null,
    override val navCommand: NavCommand = NavCommand.doNothing(),
) : State, NavigationViewState, DialogState {

}
