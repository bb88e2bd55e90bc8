/*
 * Hides the progress dialog and stores the given string resource, wrapped in an Event, as the
 * error message, without touching the render data.
 */
package cz.pridador.base.dynamicform.viewmodel.form

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

internal class ResourceStateModifier(
    private val resource: StringResource,
) : (DynamicFormViewState) -> DynamicFormViewState {

    override fun invoke(state: DynamicFormViewState): DynamicFormViewState = state.copy(
        progressDialogVisible = false,
        errorMsg = Event(
            resource
        )
    )
}
