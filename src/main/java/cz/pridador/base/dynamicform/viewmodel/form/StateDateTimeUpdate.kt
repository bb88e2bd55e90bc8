/*
 * Built with a DateTime value, it returns a copy of the view state whose timePickerCommand wraps
 * that value. All other fields stay as they were.
 */
package cz.pridador.base.dynamicform.viewmodel.form

import cz.pridador.base.dynamicform.model.data.DynamicFormValue
import cz.pridador.base.dynamicform.navigation.command.TimePickerCommand

class StateDateTimeUpdate(
    private val value: DynamicFormValue.DateTime
): Function1<DynamicFormViewState, DynamicFormViewState> {
    override fun invoke(viewState: DynamicFormViewState): DynamicFormViewState = viewState.copy(
        timePickerCommand = TimePickerCommand(value)
    )
}
