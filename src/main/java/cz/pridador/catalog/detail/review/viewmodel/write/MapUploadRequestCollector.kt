/*
 * Builds AddFileUseCase.Params from an AttachmentSelected action and its state, using the first
 * selected file, and emits them to the wrapped collector. A missing file, missing attachments or
 * absent form data means nothing is emitted.
 */
package cz.pridador.catalog.detail.review.viewmodel.write

import cz.pridador.catalog.detail.review.viewmodel.write.ReviewAction.AttachmentSelected
import cz.pridador.base.dynamicform.viewmodel.form.usecase.AddFileUseCase
import cz.pridador.base.utils.mvi.getData
import kotlinx.coroutines.flow.FlowCollector

internal class MapUploadRequestCollector(
    private val flowCollector: FlowCollector<AddFileUseCase.Params>
) : FlowCollector<Pair<ReviewAction, DetailWriteReviewViewState>> {
    override suspend fun emit(value: Pair<ReviewAction, DetailWriteReviewViewState>) {
        // The unchecked cast requires the upstream to deliver only AttachmentSelected actions; any
        // other action throws ClassCastException.
        val action = value.first as AttachmentSelected
        val state = value.second

        // Only the first entry of the selection is used; a null or empty selection stops here with
        // nothing emitted.
        action.value.value?.firstOrNull()?.let {
            if (state.attachments != null) {
                // A null result from getData also ends without emitting.
                state.contentState.getData()?.let { form ->
                    AddFileUseCase.Params(
                        attachments = state.attachments,
                        form = form,
                        newFile = it,
                        blobName = "images",
                    )
                }
            } else {
                null
            }
        }?.let { flowCollector.emit(it) }
    }
}
