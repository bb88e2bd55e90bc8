/*
 * Reducer that sets errorMsg to a new Event wrapping the stored string resource, so each
 * application yields a new event object.
 */
package cz.pridador.base.feedback.viewmodel.form

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

internal class ResourceStateReducer(
    private val resource: StringResource,
) : (FeedbackFormViewState) -> FeedbackFormViewState {
    override fun invoke(state: FeedbackFormViewState) = state.copy(
        errorMsg = Event(resource),
    )
}
