/*
 * Lazily maps an upstream flow of email events and view states into InputChangedData<String>,
 * doing nothing until collected.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.write

import cz.pridador.catalog.detail.discussion.viewmodel.write.usecase.InputChangedUseCase.InputChangedData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EmailInputMappingFlow(
    private val source: Flow<Pair<DiscussionWriteEvent.EmailChanged, DiscussionWriteViewState>>
) : Flow<InputChangedData<String>> {
    override suspend fun collect(collector: FlowCollector<InputChangedData<String>>) {
        // Each collect call builds a new mapping collector around the caller's collector and runs
        // the source once.
        source.collect(EmailInputMappingCollector(collector))
    }
}
