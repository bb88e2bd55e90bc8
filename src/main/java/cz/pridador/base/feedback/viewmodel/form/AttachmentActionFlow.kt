/*
 * Adapts a flow of action/state pairs into a flow of attachment-selection data. Each collect
 * subscribes to the upstream flow through an AttachmentActionCollector, once per downstream
 * collector.
 */
package cz.pridador.base.feedback.viewmodel.form

import cz.pridador.base.feedback.viewmodel.form.usecase.SelectAttachmentUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AttachmentActionFlow(
    private val flow: Flow<Pair<FeedbackFormAction, FeedbackFormViewState>>,
) : Flow<SelectAttachmentUseCase.SelectAttachmentData> {

    override suspend fun collect(
        collector: FlowCollector<SelectAttachmentUseCase.SelectAttachmentData>,
    ) {
        flow.collect(
            AttachmentActionCollector(
                collector = collector,
            ),
        )
    }

}
