/*
 * State reducer: given a view state, it returns a copy whose errorMsg is a new Event wrapping the
 * stored string resource.
 */
package cz.pridador.base.dynamicform.viewmodel.image

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

internal class ResourceStateModifier(
    private val resource: StringResource
) : (DynamicFormPickImageViewState) -> DynamicFormPickImageViewState {

    override operator fun invoke(state: DynamicFormPickImageViewState): DynamicFormPickImageViewState {
        // Each call builds a fresh Event around the same resource.
        return state.copy(errorMsg = Event(resource))
    }

}
