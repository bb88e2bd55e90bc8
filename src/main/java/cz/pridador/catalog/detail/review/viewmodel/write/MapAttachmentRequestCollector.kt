/*
 * Turns a remove-attachment action and its state into RemoveFileUseCase.Params and emits them to
 * the wrapped collector. Nothing is emitted when the state has no attachments or its contentState
 * yields no form data.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.catalog.detail.review.viewmodel.write.ReviewAction.RemoveAttachmentClicked
import cz.pridador.base.dynamicform.viewmodel.form.usecase.RemoveFileUseCase
import cz.pridador.base.utils.mvi.getData
import kotlinx.coroutines.flow.FlowCollector

class MapAttachmentRequestCollector(
    private val flowCollector: FlowCollector<RemoveFileUseCase.Params>
) : FlowCollector<Pair<ReviewAction, DetailWriteReviewViewState>> {
    /**
     * The action is cast to RemoveAttachmentClicked, so the upstream must send only that action;
     * any other action throws ClassCastException.
     */
    override suspend fun emit(value: Pair<ReviewAction, DetailWriteReviewViewState>) {
        val state = value.second
        // run yields either the built params or null, and the trailing ?.let emits only a non-null
        // result.
        run {
            if (state.attachments != null) {
                // When getData returns null, no params are built.
                state.contentState.getData()?.let { form ->
                    RemoveFileUseCase.Params(
                        attachments = state.attachments,
                        form = form,
                        removedAttachmentId = (value.first as RemoveAttachmentClicked).id,
                        blobName = "images",
                    )
                }
            } else {
                null
            }
        }?.let { flowCollector.emit(it) }
    }
}
