/*
 * Turns a flow of uploads to remove into state modifiers. Collecting it collects the source
 * through a RemoveAttachmentCollector, which emits one removal modifier per upload in source
 * order.
 */
package cz.pridador.base.feedback.viewmodel.form

import cz.pridador.base.utils.form.model.request.FileUpload
import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RemoveAttachmentFlow(
    private val source: Flow<FileUpload>,
    private val viewModel: FeedbackFormViewModel
) : Flow<StateModifier<FeedbackFormViewState>> {
    override suspend fun collect(
        collector: FlowCollector<StateModifier<FeedbackFormViewState>>
    ) = source.collect(RemoveAttachmentCollector(collector, viewModel))
}
