/*
 * Reducer for DynamicFormViewState that returns a copy with the progress dialog hidden and
 * messageEvent set to a new Event wrapping the given StringResource, leaving every other field
 * unchanged.
 */
package cz.pridador.base.dynamicform.viewmodel.form

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

internal class StateResourceModifier(
    private val resource: StringResource,
) : (DynamicFormViewState) -> DynamicFormViewState {
    override fun invoke(
        stateModifier: DynamicFormViewState,
    ) = stateModifier.copy(
        progressDialogVisible = false,
        messageEvent = Event(resource),
    )
}
