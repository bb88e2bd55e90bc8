/*
 * A state reducer that returns a copy of the state with contentState set to DataResult.Success
 * wrapping the given form, keeping every other field unchanged.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.mvi.DataResult

internal class SetFormContentReducer(
    private val form: Form
) : (DetailWriteReviewViewState) -> DetailWriteReviewViewState {
    override fun invoke(state: DetailWriteReviewViewState) = state.copy(
        contentState = DataResult.Success(form)
    )
}
