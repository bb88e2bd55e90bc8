/*
 * Holds the immutable screen state of the dynamic form: the form ready for submission, the render
 * data loading result, progress dialog visibility, a one-shot error message and the pending
 * navigation command.
 */
package cz.pridador.base.dynamicform.viewmodel.form

import cz.pridador.base.dynamicform.model.data.RenderData
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.DialogState
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.State
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.viewmodel.NavigationViewState
import cz.pridador.base.utils.resource.StringResource

/**
 * The defaults describe the initial screen: no form, empty render data, a hidden dialog, no error
 * and no navigation.
 */
data class DynamicFormViewState(
    val formForSubmit: Form? = null,
    val renderData: DataResult<RenderData> = DataResult.Empty,
    override val progressDialogVisible: Boolean = false,
    val errorMsg: Event<StringResource?> = Event(),
    override val navCommand: NavCommand = NavCommand.doNothing()
) : NavigationViewState, State, DialogState
