/*
 * Turns a flow of uploads into state modifiers by collecting the source through an
 * EditAttachmentCollector, which emits one navigation modifier per upload. Nothing runs until
 * collect is called.
 */
package cz.pridador.base.feedback.viewmodel.form

import app.configuration.ConfigurationProvider
import cz.pridador.base.utils.form.model.request.FileUpload
import cz.pridador.base.utils.mvi.StateModifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EditAttachmentFlow(
    private val source: Flow<FileUpload>,
    private val viewModel: FeedbackFormViewModel,
    private val configurationProvider: ConfigurationProvider
) : Flow<StateModifier<FeedbackFormViewState>> {
    override suspend fun collect(
        collector: FlowCollector<StateModifier<FeedbackFormViewState>>
    ) = source.collect(
        collector = EditAttachmentCollector(collector, viewModel, configurationProvider)
    )
}
