/*
 * A reducer that copies the state with toastMsg set to a new Event wrapping the given string
 * resource. Each invoke creates a fresh Event.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

internal class SetFailureReducer(private val resource: StringResource) :
    (DetailWriteReviewViewState) -> DetailWriteReviewViewState {
    override fun invoke(state: DetailWriteReviewViewState): DetailWriteReviewViewState =
        state.copy(toastMsg = Event(resource))
}
