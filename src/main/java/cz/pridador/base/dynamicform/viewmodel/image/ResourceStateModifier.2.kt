/*
 * Shows an error message from a string resource, wrapped in an Event.
 */
package cz.pridador.base.dynamicform.viewmodel.image

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

internal class ResourceStateModifier(
    private val resource: StringResource
) : (DynamicFormPickImageViewState) -> DynamicFormPickImageViewState {
    /**
     * Leaves isLoading as it is, unlike PickErrorModifier, which also clears it.
     */
    override fun invoke(state: DynamicFormPickImageViewState) = state.copy(errorMsg = Event(resource))
}
