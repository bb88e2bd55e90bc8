/*
 * Converts each (action, state) pair into AddAttachmentData carrying the form, the attachment
 * item, the feedback directory path and the picked uri, then emits it downstream. The action is
 * cast to FileAdded, so any other action throws ClassCastException. This matches exactly what
 * FilterIntentCollector lets through.
 */
package cz.pridador.base.feedback.viewmodel.form

import cz.pridador.base.feedback.viewmodel.form.usecase.AddAttachmentUseCase
import cz.pridador.base.utils.mvi.getData
import kotlinx.coroutines.flow.FlowCollector

internal class FormUploadCollector<T>(
    private val collector: FlowCollector<AddAttachmentUseCase.AddAttachmentData>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        @Suppress("UNCHECKED_CAST")
        (value as Pair<FeedbackFormAction, FeedbackFormViewState>)
            .let { (action, state) ->
                action as FeedbackFormAction.FileAdded

                // Four values must all be non-null: the form, the form items data, its attachment
                // item and feedbackDirectoryPath. If any of them is null, the added file produces
                // no emission.
                state.form
                    ?.let { form ->
                        state.formItems
                            .getData()
                            ?.attachment
                            ?.let { attachment ->
                                state
                                    .feedbackDirectoryPath
                                    ?.let {
                                        AddAttachmentUseCase.AddAttachmentData(
                                            form = form,
                                            attachment = attachment,
                                            feedbackDirectoryPath = it,
                                            uri = action.uri,
                                        )
                                    }
                            }
                    }
            }
            ?.let {
                collector.emit(it)
            }
    }

}
