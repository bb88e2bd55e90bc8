/*
 * Maps a flow of action/state pairs into a flow of AddAttachmentData. Each collect subscribes
 * upstream through a FormUploadCollector, so pairs missing required state are skipped rather than
 * emitted.
 */
package cz.pridador.base.feedback.viewmodel.form

import cz.pridador.base.feedback.viewmodel.form.usecase.AddAttachmentUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FormUploadFlow(
    private val flow: Flow<Pair<FeedbackFormAction, FeedbackFormViewState>>,
) : Flow<AddAttachmentUseCase.AddAttachmentData> {

    override suspend fun collect(
        collector: FlowCollector<AddAttachmentUseCase.AddAttachmentData>,
    ) {
        flow.collect(
            FormUploadCollector(
                collector = collector,
            ),
        )
    }

}
