/*
 * Builds a state transform that sets an error content state and a toast event holding the given
 * resource.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.resource.StringResource

internal class StringResourceStateModifier(
    private val resource: StringResource
) : (DetailWriteReviewViewState) -> DetailWriteReviewViewState {

    /**
     * Error is built without arguments.
     */
    override fun invoke(state: DetailWriteReviewViewState): DetailWriteReviewViewState =
        state.copy(
            contentState = DataResult.Error(),
            toastMsg = Event(resource)
        )
}
