/*
 * This state reducer installs a loaded form and returns a copy of the state with the form as
 * Success content and an Idle placeholder.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.widget.state.PlaceHolderState

internal class FormStateModifier(
    private val form: Form,
) : (DetailWriteReviewViewState) -> DetailWriteReviewViewState {
    override fun invoke(stateModifier: DetailWriteReviewViewState): DetailWriteReviewViewState {
        // The copy keeps every field not named here, and it also sets enabled to false.
        return stateModifier.copy(
            contentState = DataResult.Success(form),
            placeHolderState = PlaceHolderState.Idle,
            enabled = false
        )
    }
}
