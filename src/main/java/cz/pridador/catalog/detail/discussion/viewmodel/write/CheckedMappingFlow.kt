/*
 * Lazily maps an upstream flow of checkbox events and view states into InputChangedData<Boolean>,
 * doing nothing until collected.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.write

import cz.pridador.catalog.detail.discussion.viewmodel.write.usecase.InputChangedUseCase.InputChangedData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CheckedMappingFlow(
    private val source: Flow<Pair<DiscussionWriteEvent.AnonymousCheckedChanged, DiscussionWriteViewState>>
) : Flow<InputChangedData<Boolean>> {
    override suspend fun collect(collector: FlowCollector<InputChangedData<Boolean>>) {
        // Each collect call wraps the downstream collector afresh and runs the source once for it.
        source.collect(CheckedMappingCollector(collector))
    }
}
