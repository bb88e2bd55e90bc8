/*
 * A state reducer that returns a copy of the state whose toastMsg is a new Event wrapping the
 * given string resource, with the other fields kept.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

private class StatusMessageReducer(
    private val resource: StringResource
) : (DetailWriteReviewViewState) -> DetailWriteReviewViewState {
    override fun invoke(state: DetailWriteReviewViewState) = state.copy(
        toastMsg = Event(resource)
    )
}
