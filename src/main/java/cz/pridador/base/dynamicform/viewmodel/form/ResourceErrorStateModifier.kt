/*
 * Marks rendering as failed and stores the given string resource, wrapped in an Event, as the
 * message. The progress dialog flag and the other fields are left as they were.
 */
package cz.pridador.base.dynamicform.viewmodel.form

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

internal class ResourceErrorStateModifier(
    private val resource: StringResource,
) : (DynamicFormViewState) -> DynamicFormViewState {

    override fun invoke(state: DynamicFormViewState): DynamicFormViewState = state.copy(
        renderData = DataResult.Error(),
        message = Event(
            resource
        )
    )
}
