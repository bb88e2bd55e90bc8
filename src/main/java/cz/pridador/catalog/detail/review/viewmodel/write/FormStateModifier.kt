/*
 * Applied to a view state, returns a copy whose contentState is a successful result holding the
 * given form and whose attachments are replaced; all other fields carry over.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.base.api.dynamicform.navigation.model.Attachments
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.mvi.DataResult

private class FormStateModifier(
    private val form: Form,
    private val attachments: Attachments,
) : (DetailWriteReviewViewState) -> DetailWriteReviewViewState {

    override fun invoke(state: DetailWriteReviewViewState) = state.copy(
        contentState = DataResult.Success(form),
        attachments = attachments,
    )
}
