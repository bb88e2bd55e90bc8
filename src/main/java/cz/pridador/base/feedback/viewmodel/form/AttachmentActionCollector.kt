/*
 * Turns each (action, state) pair into the data needed to pick an attachment and passes it to the
 * wrapped collector. The pair and its action are cast without checks, so only AddAttachmentClicked
 * actions may arrive here, and any other action throws ClassCastException.
 */
package cz.pridador.base.feedback.viewmodel.form

import cz.pridador.base.feedback.viewmodel.form.usecase.SelectAttachmentUseCase
import cz.pridador.base.utils.mvi.getData
import kotlinx.coroutines.flow.FlowCollector

internal class AttachmentActionCollector<T>(
    private val collector: FlowCollector<SelectAttachmentUseCase.SelectAttachmentData>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        @Suppress("UNCHECKED_CAST")
        (value as Pair<FeedbackFormAction, FeedbackFormViewState>)
            .let { (action, state) ->
                action as FeedbackFormAction.AddAttachmentClicked

                // Every link must be present. If getData() yields nothing, the attachment item is
                // null or feedbackDirectoryPath is null, the chain ends as null and the click is
                // dropped without emitting.
                state.formItems
                    .getData()
                    ?.attachment
                    ?.let { attachment ->
                        state
                            .feedbackDirectoryPath
                            ?.let {
                                SelectAttachmentUseCase.SelectAttachmentData(
                                    addFromCamera = attachment.addFromCamera,
                                    feedbackDirectoryPath = it,
                                    fileRequestCode = action.fileRequestCode,
                                    imageRequestCode = action.imageRequestCode,
                                    permissionRequestCode = action.permissionRequestCode,
                                )
                            }
                    }
            }
            ?.let {
                collector.emit(it)
            }
    }

}
