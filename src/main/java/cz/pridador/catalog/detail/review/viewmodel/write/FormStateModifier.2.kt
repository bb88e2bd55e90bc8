/*
 * Produces a state transform that marks the form content as loaded and records whether it changed.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.mvi.DataResult

internal class FormStateModifier(
    private val form: Form,
    private val changed: Boolean
) : (DetailWriteReviewViewState) -> DetailWriteReviewViewState {

    /**
     * Other state fields stay as copy leaves them.
     */
    override fun invoke(state: DetailWriteReviewViewState): DetailWriteReviewViewState =
        state.copy(
            contentState = DataResult.Success(form),
            changed = changed
        )
}
