/*
 * Reducer that wraps the given string resource in a new Event as toastMsg and keeps the other
 * fields.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

internal class ToastStateReducer(private val resource: StringResource) :
    (DetailWriteReviewViewState) -> DetailWriteReviewViewState {
    override fun invoke(state: DetailWriteReviewViewState): DetailWriteReviewViewState =
        state.copy(toastMsg = Event(resource))
}
