/*
 * A reducer that, in one copy, marks the content as a successful result holding the given form and
 * sets the attachments. Both therefore change in a single state update.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.base.api.dynamicform.navigation.model.Attachments
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.mvi.DataResult

internal class SetFormAndAttachmentsReducer(
    private val form: Form,
    private val attachments: Attachments,
) : (DetailWriteReviewViewState) -> DetailWriteReviewViewState {
    override fun invoke(state: DetailWriteReviewViewState): DetailWriteReviewViewState = state.copy(
        contentState = DataResult.Success(form),
        attachments = attachments,
    )
}
