/*
 * Screen state holding the navigation params, whose attachment the flows read, plus a one-shot
 * error event, a navigation command and the progress-dialog flag.
 */
package cz.pridador.base.dynamicform.viewmodel.image

import cz.pridador.base.api.dynamicform.navigation.model.DynamicFormPickImageParams
import cz.pridador.base.utils.mvi.DialogState
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState
import cz.pridador.base.utils.resource.StringResource

/**
 * Defaults give an empty state: no params, no error, no navigation and the dialog hidden.
 */
data class DynamicFormPickImageViewState(
    val params: DynamicFormPickImageParams? = null,
    val errorMsg: Event<StringResource> = Event(),
    override val navCommand: NavCommand = NavCommand.doNothing(),
    override val progressDialogVisible: Boolean = false,
) : NavigationViewState, State, DialogState
