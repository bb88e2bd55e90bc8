/*
 * Shows an error message and always clears isLoading, so a failed pick also ends the loading
 * state.
 */
package cz.pridador.base.dynamicform.viewmodel.image

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

internal class PickErrorModifier(
    private val resource: StringResource
) : (DynamicFormPickImageViewState) -> DynamicFormPickImageViewState {
    override fun invoke(state: DynamicFormPickImageViewState) =
        state.copy(errorMsg = Event(resource), isLoading = false)
}
