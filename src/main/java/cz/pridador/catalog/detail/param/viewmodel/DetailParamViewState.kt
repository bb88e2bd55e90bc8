/*
 * Immutable state of the parameter detail screen that combines the loaded parameter groups with
 * navigation, toast and progress dialog signals through the shared MVI state interfaces.
 */
package cz.pridador.catalog.detail.param.viewmodel

import cz.pridador.base.api.detail.param.navigation.model.data.ParamGroups
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.DialogState
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.detail.param.model.DetailParamParams

/**
 * Defaults describe the screen before initialization: no params, content in the idle loading
 * state, no pending navigation and an empty toast event.
 */
data class DetailParamViewState(
    val params: DetailParamParams? = null,
    val contentState: DataResult<ParamGroups> = DataResult.Loading.IdleValue,
    override val navCommand: NavCommand = NavCommand.doNothing(),
    val toastMsg: Event<StringResource?> = Event(),
    override val progressDialogVisible: Boolean = false,
) : State, NavigationViewState, DialogState
