/*
 * Marks the form items as loading by setting formItems to DataResult.Loading, keeping all other
 * fields.
 */
package cz.pridador.base.feedback.viewmodel.form

import cz.pridador.base.utils.mvi.DataResult

internal object ResetStateModifier : (FeedbackFormViewState) -> FeedbackFormViewState {

    override fun invoke(state: FeedbackFormViewState): FeedbackFormViewState = state.copy(
            formItems = DataResult.Loading
        )
}
